/*
 * Builds one quiz question for a given level. It opens a per-language XML asset, picks a REC
 * element at a random index, and reads its ASK text, its four answers A to D and its 1-based
 * Correct number. It then shuffles the answers and moves correct to follow its answer, leaving
 * every result in the public fields for the caller to read after construction.
 */
package com.brisazo.milliomostestfree;

import android.app.Activity;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetQuestion {
	
	public String question;
	public String answer[]=new String[4];
	/**
	 * 1-based position of the right answer in answer; it stays 0 if loading fails, because the
	 * remapping loop below never matches -1.
	 */
	public int correct;
	
	public GetQuestion(Activity m, int qlevel)
	{
			
		// Hungarian has one file per level, so level 5 opens hu/que5.xml.
		if (Lang_values.getLanguage()==Languages.hungarian )
              {
				try {
					
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					String filename="hu/que";
					filename+=Integer.toString(qlevel);
					filename+=".xml";
				    InputStream is = m.getAssets().open(filename);
					Document doc = dBuilder.parse(is);
					is.close();
					doc.getDocumentElement().normalize();
                     
					NodeList nodeLst = doc.getElementsByTagName("REC");
					// The product of two randoms is scaled to a large number and reduced modulo
					// the record count; for a product of 0.5 and 10 records, floor(61771661.5) %
					// 10 picks item 1.
					double rank=123543323*(Math.random()*Math.random());
					Node nNode = nodeLst.item((int)(Math.floor(rank))
							% nodeLst.getLength());
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						Element el = (Element) (nNode);
						question = el.getElementsByTagName("ASK").item(0)
								.getTextContent();
						answer[0] = el.getElementsByTagName("A").item(0)
								.getTextContent();
						answer[1] = el.getElementsByTagName("B").item(0)
								.getTextContent();
						answer[2] = el.getElementsByTagName("C").item(0)
								.getTextContent();
						answer[3] = el.getElementsByTagName("D").item(0)
								.getTextContent();
						correct = Integer.parseInt(el
								.getElementsByTagName("Correct").item(0)
								.getTextContent());
					}

				} catch (Exception e) {
					// Any asset or parse failure is printed and swallowed, so question and answers
					// stay null while the shuffle below still runs.
					e.printStackTrace();
				}
              
              }
              else {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			String filename="";
			if (Lang_values.getLanguage()==Languages.english ) filename="en/que";
                 if ( Lang_values.getLanguage()==Languages.italian) filename="it/que";
                if ( Lang_values.getLanguage()==Languages.germans) filename="ge/que";
                if ( Lang_values.getLanguage()==Languages.spanish) filename="sp/que";
                if ( Lang_values.getLanguage()==Languages.french) filename="fr/que";
			// The other languages share one file per three levels: (qlevel-1)/3+1 maps levels 1 to
			// 3 to file 1, and level 7 to 6/3+1 = 3, e.g. en/que3.xml.
			filename+=Integer.toString((qlevel-1)/3+1);
			filename+=".xml";
		    InputStream is = m.getAssets().open(filename);
			Document doc = dBuilder.parse(is);
			is.close();
			doc.getDocumentElement().normalize();

			NodeList nodeLst = doc.getElementsByTagName("REC");
			double rank=123543323*(Math.random()*Math.random());
			Node nNode = nodeLst.item((int)(Math.floor(rank))
					% nodeLst.getLength());
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element el = (Element) (nNode);
				question = el.getElementsByTagName("ASK").item(0)
						.getTextContent();
				answer[0] = el.getElementsByTagName("A").item(0)
						.getTextContent();
				answer[1] = el.getElementsByTagName("B").item(0)
						.getTextContent();
				answer[2] = el.getElementsByTagName("C").item(0)
						.getTextContent();
				answer[3] = el.getElementsByTagName("D").item(0)
						.getTextContent();
				correct = Integer.parseInt(el
						.getElementsByTagName("Correct").item(0)
						.getTextContent());
			}
			else {
				// Unlike the Hungarian branch, a non-element record returns here before the
				// shuffle.
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
              }
		
		// nr becomes a random permutation of 0..3: each slot redraws until it gets a value no
		// earlier slot holds, and nr[i] is the original index shown at position i.
		int [] nr=new int[4];
		
		for (int i=0; i<4; i++)
		{ 
			if (i==0)
			nr[i]=(int)((Math.random()*123))%4;
			else
				{ 
					int b=0;
					while (true)
					{
						b=(int)(Math.random()*123)%4;
						int j=0;
						for (j=0; j<i; j++)
							if (nr[j]==b) break;
						if (i==j) { nr[i]=b; break; }
					}
				}
		}
			
			
		String [] helyes=new String[4];
		// The original order is copied first because answer is overwritten in place below.
		for (int i=0; i< 4; i++) helyes[i]=answer[i];
		for (int i=0; i<4; i++)
		{
		// Finds where the old correct answer moved; e.g. correct 2 (B) with nr {2,0,3,1} matches
		// at i 3, so correct becomes 4 and answer reads C, A, D, B.
		if (nr[i]==correct-1) { correct=i+1; break; }
		}
		for (int i=0; i<4; i++)
			answer[i]=helyes[nr[i]];
		
	}
	

}
