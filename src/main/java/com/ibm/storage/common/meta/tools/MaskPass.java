/*
 * Prompts on stderr and reads one line from stdin while a helper thread keeps reprinting the
 * prompt. The thread runs from just before the read until stop is set after it, and readLine
 * blocks in between.
 */
package com.ibm.storage.common.meta.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class MaskPass {
	private InputStream in = System.in;	
	private PrintStream out = System.err;
	public static void main(String[] args) {
		 MaskPass maskPass = new 	MaskPass();		 
		 String readPassword = maskPass.askTextWithoutEcho("Please type the password: ");
		 System.out.println("You have entered: "+readPassword);
	}
	 

	public String askTextWithoutEcho( String mesToShow) {	
		String pass = ""; //$NON-NLS-1$
		
		PasswordMaskingThread thread = new PasswordMaskingThread(this);
  
		// A carriage return plus the prompt and seven spaces overwrites any echoed characters just
		// after the prompt. The second carriage return and prompt then put the cursor back after
		// the prompt.
		thread.messageToRedisplay = "\r"+mesToShow + "       " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		              + "\r" + mesToShow; //$NON-NLS-1$
		
		BufferedReader reader = new BufferedReader(new  InputStreamReader(in));		
		thread.start();

		try {
			pass = reader.readLine();
		} catch (IOException ignore) {
			// this should never happen;
		}

		thread.stop = true;

		// readLine returns null at end of input, for example after Ctrl-C, so an empty string is
		// returned instead.
		if (pass == null) {
			pass = ""; // Ctrl-C //$NON-NLS-1$
		}
		return pass;
	}
	
	
	private static class PasswordMaskingThread extends Thread
	{		
		public boolean stop;	
		private final MaskPass maskPass;
		
		public String messageToRedisplay;
		
		private PasswordMaskingThread(MaskPass maskPass)
		{ 
			this.maskPass = maskPass;
			stop = false;			
			messageToRedisplay= ""; //$NON-NLS-1$
			
		} 
		public void run()
		{
			while (!stop) {
				try {
					// Redraws about every 50 ms, and a sleep that is interrupted just starts the
					// next loop.
					Thread.sleep(50);
				} catch (InterruptedException ignore) {
				}
				// Checked again after the sleep so that no redraw is printed once reading has
				// ended.
				if(!stop){
					maskPass.out.print(messageToRedisplay);	
				}
				maskPass.out.flush();
			}
		}		
	}
}
