/*
 * Keeps a ranked table of results in parallel arrays indexed by rank, with 0 the best, and stores
 * it as hslist.txt in the app's files directory. The constructor loads that file, or after any
 * read failure seeds ten placeholder entries and writes them out. Ranking compares level first,
 * where higher wins, then the count of helps used, where more wins, then time, where lower wins.
 * isonlist tests a result against the last entry, add inserts it by shifting entries down, and
 * save rewrites the whole file that read_fromfile parses back.
 */
package com.brisazo.milliomostestfree;

import android.app.Activity;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class Highscore {

	/**
	 * Entry i is spread across level, name, the three help flags and time, all of length size.
	 */
	private int level[];
	private String name[];
	private int size;
	private boolean haveHalfer[];
	private boolean haveAudiance[];
	private boolean havePhone[];
	public String temp_name;
	private int time[];
	private Activity ma;
	public String filename;

	public Highscore(Activity m)

	{
		filename="hslist.txt";
		temp_name="";
		ma=m;
		// A failed read can leave size and some arrays set from the file; this block reassigns all
		// of them, so nothing from a half-read file survives.
		if (read_fromfile(filename)==false)
		{
			size=10;
			name=new String[size];
			level=new int[size];
			haveHalfer=new boolean[size];
			haveAudiance=new boolean[size];
			havePhone=new boolean[size];
			time=new int[size];
			
			for (int i=0; i<size; i++)
			{
				name[i]="Player_";
				name[i]+=Integer.toString(i+1);
				haveAudiance[i]=false;
				haveHalfer[i]=false;
				havePhone[i]=false;
		       level[i]=1;
		       // Times 10 to 19, with equal level and no helps, leave the placeholders already
		       // sorted by the rule add uses.
		       time[i]=10+i*1;
			}
			try {
				save();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
			
	}
	
	/**
	 * Returns the count of true flags, 0 to 3; the argument order does not matter, so callers may
	 * pass the flags in any order.
	 */
	private int getNumHelp(boolean a,boolean b,boolean c)
	{
		int i=0;
		if ( a==true ) i++;
		if (b==true) i++;
		if (c==true) i++;
		return i;
	}
	
	private boolean read(String [] n,int [] l,boolean[]hh,boolean[]ha, boolean[] hc, int [] t)
	{
		
		// Copies only when the lengths match; read_fromfile builds every array from the same size,
		// so its call always copies.
		if (size==n.length)
		{ 
			
			for (int i=0; i<size; i++)
			{
				name[i]=n[i];
			    level[i]=l[i];
			    haveAudiance[i]=ha[i];
		        haveHalfer[i]=hh[i];
		        havePhone[i]=hc[i];
		        time[i]=t[i];
			}
		return true; 
		}
		return false;
	}
	
	private boolean read_fromfile(String filein)
	{ 
		 FileInputStream fstream = null;
		  DataInputStream in = null ;
		  
		 try{
			 
			 File f=new File (ma.getFilesDir(),filein);
			 fstream = new FileInputStream(f);
			 in = new DataInputStream(fstream);
			  // Lines alternate label and value as save writes them: a label, the size, a second
			  // label, then for each entry six label/value pairs whose label lines are skipped.
			  String t=in.readLine();
			  size=Integer.parseInt(in.readLine());
			  t=in.readLine();
			  name=new String[size];
				level=new int[size];
				haveHalfer=new boolean[size];
				haveAudiance=new boolean[size];
				havePhone=new boolean[size];
				time=new int[size];
				String n[]= new String[size];
				int l[]=new int[size];
				boolean hh[]=new boolean[size];
				boolean ha[]=new boolean[size];
				boolean hf[]=new boolean[size];
				int time[]=new int[size];
				
			  
			  for (int i=0; i<size; i++ )
			  {  t=in.readLine();
			     t=in.readLine();  
			       n[i]=t;
			      
			         //l
			      t=in.readLine();
			      t=in.readLine();
			         l[i]=Integer.parseInt(t);
			      
			         //hh
			      t=in.readLine();
			      t=in.readLine();
			        hh[i]=Boolean.parseBoolean(t);

			      //ha
			      t=in.readLine();
			      t=in.readLine();
			         ha[i]=Boolean.parseBoolean(t);

			       //hf
			      t=in.readLine();
			      t=in.readLine();
			         hf[i]=Boolean.parseBoolean(t);

			      //time
			      t=in.readLine();
			      t=in.readLine();
			          // Past the end of a short file readLine returns null, and the last parseInt
			          // then throws NumberFormatException, so any truncated file yields false.
			          time[i]=Integer.parseInt(t);
			         
			  }
			  
			  
			  read( n,l,hh, ha,  hf, time);
			 
		 } catch (NumberFormatException f)
		 {
			 System.out.println("hibás adat");
			 return false;
		 }
		 catch (IOException e2)
		 {
			 // Also reached when the file does not exist yet, as on first start.
			 System.out.println("nincs file");
			 return false;
		 }
		 finally
		 {
			 if (fstream != null)
			 {
				 try {
					 fstream.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
		 
		return true;
	
	}
		
	/**
	 * Walks up from the last rank. Each entry the new result beats is overwritten and pushed down
	 * one place, so the last entry drops off. Returns the index of the first entry that is not
	 * beaten, or 1 if the new result beats them all. hh, hp and ha take the halfer, phone and
	 * audience flags, in the order Listener passes them.
	 */
	public int add(String namein, int timein, int levelin, boolean hh, boolean hp, boolean ha)
	{
		
		// Example with levels {5, 3, 1} and a new level 4: i 2 is overwritten, i 1 takes the new
		// entry and pushes 3 down to i 2, and i 0 is not beaten, giving {5, 4, 3} and returning 0.
		// A result that beats nothing returns size-1 and changes nothing.
		for (int i=size-1; i>=0; i--)
		{
			 if (level[i]<levelin  ||    (   level[i]==levelin && (getNumHelp(hh,ha,hp)>getNumHelp(haveHalfer[i],haveAudiance[i],havePhone[i]))  )   || 
					 (level[i]==levelin && (getNumHelp(hh,ha,hp)==getNumHelp(haveHalfer[i],haveAudiance[i],havePhone[i])) && timein<time[i])
					 )
			{ 
				if (i==size-1)
				{
				name[i]=namein;
				level[i]=levelin;
				haveHalfer[i]=hh;
				haveAudiance[i]=ha;
				havePhone[i]=hp;
				time[i]=timein;
				}
				else
				{
				String n=name[i];
				int l=level[i];
			    int t=time[i];
				boolean a= haveHalfer[i];
				boolean b= havePhone[i];
				boolean c= haveAudiance[i];
				
				name[i]=namein;
				level[i]=levelin;
				haveHalfer[i]=hh;
				haveAudiance[i]=ha;
				havePhone[i]=hp;
				time[i]=timein;
				
				name[i+1]=n;
				level[i+1]=l;
				haveHalfer[i+1]=a;
				haveAudiance[i+1]=c;
				havePhone[i+1]=b;
				time[i+1]=t;
				}
			}
			else { return i;  }
		}
         
		return 1;
		
	}
	
	public boolean isonlist(int leveln,boolean ha,boolean hp,boolean hh, int timen)
	{ 
        
		int np=getNumHelp(ha,hp,hh);
		int z=getNumHelp(haveAudiance[size-1], haveHalfer[size-1], havePhone[size-1]);
		// True when the result would displace the last entry, under the same level, help-count and
		// time order as add.
		if ((leveln>level[size-1])||((leveln==level[size-1]) && (np>z ||( np==z && timen<time[size-1]))

				))
			return true;
		
		else return false;
	}
	
	public void save() throws IOException
	
	{
		File fl=new File(ma.getFilesDir(),filename);
		
		if (!fl.exists())
 		{
			    fl.createNewFile();
 		}
		// FileWriter truncates the file, so each save replaces the whole table; the result_db
		// indices i*6 to i*6+5 are only labels and are ignored on reading.
		BufferedWriter bw=  new BufferedWriter(new FileWriter(fl.getAbsoluteFile()));
		 bw.write("var size=\n");
		   bw.write(Integer.toString(size));
		bw.write("\n;result_db=new Array();\n");
			   
		for (int i=0; i<size; i++)
		{
			 bw.write( "result_db[" + Integer.toString(i*6) + "]=\n" + name[i]  );
			 bw.write( "\n;result_db[" + Integer.toString(i*6+1) + "]=\n" + Integer.toString(level[i])  );
			 bw.write( "\n;result_db[" + Integer.toString(i*6+2) + "]=\n" + Boolean.toString(haveHalfer[i])  );
			 bw.write( "\n;result_db[" + Integer.toString(i*6+3) + "]=\n" + Boolean.toString(haveAudiance[i])  );
			 bw.write( "\n;result_db[" + Integer.toString(i*6+4) + "]=\n" + Boolean.toString(havePhone[i])  );
			 bw.write( "\n;result_db[" + Integer.toString(i*6+5) + "]=\n" + Integer.toString(time[i])  +"\n"   );
		}
		bw.close();

	}
	
	/**
	 * Index 0 is the best rank; valid indices run from 0 to getSize()-1.
	 */
	public String getName(int i) { return name[i]; }
	public int getLevel(int i) { return level[i]; }
	public boolean getHH(int i) { return haveHalfer[i]; }
	public boolean getHP(int i) { return havePhone[i]; }
	public boolean getHA(int i) { return haveAudiance[i]; }
	public int getTime(int i) { return time[i]; }
	 public int getSize() { return size; }
}
