package com.ralbevex.rest.example;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.rest.util.InstallUtil;

/**
 * Runs the install element as the host runs a Java element: hands it the application logic (SetAppLogic), then
 * executes it and prints its output list ("success" = "SUCCESS", or "failure" = "ERROR").
 */
public class InstallApplications {

	public static void main(String[] args) throws Exception {
		ICS ics = Factory.newCS();
		InstallUtil element = new InstallUtil();
		element.SetAppLogic(() -> ics);
		FTValList out = new FTValList();
		element.Execute(new FTValList(), out);
		System.out.println(out);
	}
}
