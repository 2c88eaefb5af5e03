/*
 * Servlet that deploys each WSDD descriptor in a fixed list on any GET or POST request. It uses a
 * TMedAdminClient created once in init and writes a progress line and the client's result text to
 * the response for each descriptor.
 */
package com.melvitro.ws.servlet;

import com.melvitro.ws.admin.TMedAdminClient;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.transport.http.FilterPrintWriter;

public class DeployServlet extends HttpServlet{
	
	TMedAdminClient admin= null;
	/**
	 * The list holds a single descriptor path, and entries are processed in array order.
	 */
	String[] wsdd ={"/wsdd/soap-monitor.wsdd"};
	 
	
	public void init()
	    throws ServletException
	{
		admin = new TMedAdminClient();
	}
	 public void doGet(HttpServletRequest req, HttpServletResponse resp)
     throws ServletException, IOException
 {
	 // GET is forwarded to POST, so both methods run the same deploy.
	 doPost(req,resp);
 }
	 public void doPost(HttpServletRequest req, HttpServletResponse resp)
     throws ServletException, IOException
 {
		PrintWriter writer = new FilterPrintWriter(resp);
		try {
			for(int i=0;i<wsdd.length;i++)
			{
				  writer.write("Deploying... " + wsdd[i]);
			      writer.write("<br>");
			      String result = deploy(admin, wsdd[i]);
			      writer.write(result);
			      writer.write("<br>");
			}
		}
		catch(Exception e)
		{
			    // The first exception ends the loop, so later descriptors are not attempted; its
			    // stack trace is written into the response body.
			    writer.write("Exception during deploy: ");
		        e.printStackTrace(writer);
	    }
 }

 private String deploy(TMedAdminClient admin, String wsdd)
     throws Exception
 {
	 // The options pass a fixed local Axis servlet URL with a -l prefix, then the descriptor path,
	 // to admin.process; the URL does not come from the request.
	 String[] opts = {"-lhttp://localhost:8080/spirit/servlet/AxisServlet", wsdd};
	 return admin.process(opts);
 }
 
}
