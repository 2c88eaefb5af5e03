/*
 * Shows a ReleaseInfo subclass's values as "Name: value" lines, either on standard output or in a
 * dialog.
 */
package taldelix;

import com.spirit.releaseinfo.ReleaseInfo;

import javax.swing.JOptionPane;

public class JReleaseInfoViewer {

  /**
   * Each entry must match a ReleaseInfo getter after "get", in display order; an unknown entry
   * makes getMethod throw.
   */
  private static final String[] NAMES = { "Project", "Version", "BuildNumber", "BuildRevision", "BuildDate",
      "BuildTimeStamp", "BuildHost", "Company", "Copyright", "Mail", "Home" };

  private ReleaseInfo info;

  /**
   * The class needs a no-argument constructor and must extend ReleaseInfo, or the cast fails.
   */
  public JReleaseInfoViewer(Class releaseInfoClass) throws Exception {
    info = (ReleaseInfo) releaseInfoClass.getDeclaredConstructor().newInstance();
  }

  private String getText() throws Exception {
    StringBuilder text = new StringBuilder();
    for (String name : NAMES) {
      text.append(name).append(": ").append(ReleaseInfo.class.getMethod("get" + name).invoke(info)).append('\n');
    }
    return text.toString();
  }

  public void showText() throws Exception {
    System.out.print(getText());
  }

  public void showInfo() throws Exception {
    JOptionPane.showMessageDialog(null, getText(), info.getProject() + " " + info.getVersion(), JOptionPane.INFORMATION_MESSAGE);
    // Ends the JVM once the dialog is closed.
    System.exit(0);
  }
}
