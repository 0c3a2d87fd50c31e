package com.solmerel.intero;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class Utility 
{

	public static String FolderName = "Intero";
	
	public static List<String> GetImagesInFolder() 
	{
		List<String> images=new ArrayList<String>();

	   	File dir = new File(Environment.getExternalStorageDirectory() + File.separator + FolderName);
        File[] imagelist = dir.listFiles(new FilenameFilter()
        	{

			@Override
			public boolean accept(File dir, String name) 
			{
				// The suffix match is case-sensitive, so names ending in .JPG are not listed.
				return (name.endsWith(".jpg") || name.endsWith(".jpeg"));
			}
        	});

        if (null != imagelist)
        {
	        for (int i = 0; i < imagelist.length; i++)
	        {
	        	images.add("file://"+imagelist[i].getAbsolutePath());
	        }  
	        return images;
        }
        else
        {
        	return images;
        }
        
	}
}
