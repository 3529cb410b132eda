/*
 * Holds the static catalogue of 19 avionics sections. Each section has a title, a topic count and
 * three parallel per-topic arrays: display titles, resource-style names and question counts held
 * as text. Position k in QTitle_n, resQP_n and qCount_n refers to the same topic, and QP_COUNT_n
 * equals the length of those arrays for every n from 1 to 19. RandPick gathers the nineteen name
 * arrays in section order, and ALL_QUES_COUNT equals the sum of every qCount entry. All members
 * are mutable public statics, so a write from any class changes what every reader sees.
 */
package com.soltevel.avionics;

public class QPConfig {

	/**
	 * Equals the sum of all 91 qCount entries across the nineteen sections (41 + 67 + 51 + ... +
	 * 78 + 49 = 1001), so the two stay equal only if this value is updated whenever a count below
	 * is added, removed or changed.
	 */
	public static int ALL_QUES_COUNT = 1001;			

	/**
	 * Topic count of section 1, matching the four entries in each of QTitle_1, resQP_1 and
	 * qCount_1; the same equality holds for every QP_COUNT_n below, so a new topic needs all three
	 * arrays and this count changed together.
	 */
	public static int QP_COUNT_1 = 4;		
	public static String QP_TITLE_1 = "Displays and Man-Machine Interaction"; 
	public static String [] QTitle_1 =   {	"Head Up Displays", "Helmet Mounted Displays", 
											"Head Down Displays", "Control and Data Entry"	             };
	/**
	 * Names follow the pattern avionics_ plus a number: section 1 uses 1 to 4, while each later
	 * section n uses (n-1) times ten plus the topic position, so the third topic of section 2 is
	 * avionics_13.
	 */
	public static String [] resQP_1 = 	{	"avionics_1", 		"avionics_2",			   "avionics_3",		   	"avionics_4"	 		}; 			
	/**
	 * Counts are decimal text, some with a leading zero such as "08"; section 1 totals 10 + 10 +
	 * 10 + 11 = 41 questions.
	 */
	public static String [] qCount_1 = 	{	"10", 				"10", 	 	 				   "10",				    "11" 					}; 				
				
	public static String QP_TITLE_2 = "Fly by Wire Flight Control"; 
	public static int QP_COUNT_2 = 6;		
	public static String [] QTitle_2 =   {	"Fly-By-Wire Technology\u20131",	"Fly-By-Wire Technology\u20132",	"Control Laws in FBW", "Redundancy, Failure Survival ", "Digital Implementation", "Fly-by-Light Flight Control" };
	public static String [] resQP_2 = 	{	"avionics_11",				"avionics_12", 				"avionics_13", 		   "avionics_14", 				"avionics_15", 			 "avionics_16"  		}; 			
	/**
	 * Section 2 totals 12 + 12 + 15 + 10 + 8 + 10 = 67 questions.
	 */
	public static String [] qCount_2 = 	{	"12", 						"12",							 "15",				   "10",						 "08",					   "10"				    }; 				

	public static String QP_TITLE_3 = "Autopilots, Flight Mgmt Systems"; 
	public static int QP_COUNT_3 = 5;		
	/**
	 * Commas inside a quoted title do not split it; each quoted string is one topic, and the five
	 * strings match QP_COUNT_3.
	 */
	public static String [] QTitle_3 =   {	"Autopilots, Height,Heading Control", "ILS/MLS Coupled Landing System, Automatic Landing\u20131",	"ILS/MLS Coupled Landing System, Automatic Landing\u20132",		"Flight Mgmt Systems\u20131",		"Flight Mgmt Systems\u20132" };
	public static String [] resQP_3 = 	{	"avionics_21",						 "avionics_22", 				"avionics_23", 									"avionics_24", 					 "avionics_25"		    }; 			
	/**
	 * Section 3 totals 8 + 14 + 13 + 8 + 8 = 51 questions.
	 */
	public static String [] qCount_3 = 	{	"08", 								 "14",							 "13",											 "08",							  "08"				    }; 				

	public static String QP_TITLE_4 = "Avionics System Integration"; 
	public static int QP_COUNT_4 = 2;		
	/**
	 * Section 4 has the fewest topics, two, and totals 10 + 15 = 25 questions.
	 */
	public static String [] QTitle_4 =   {	"Data Bus Systems", "Modular Avionics Architectures,UAV Avionics"	    };
	public static String [] resQP_4 = 	{	"avionics_31",  	 	"avionics_32"	 	 }; 			
	public static String [] qCount_4 = 	{	"10", 				    "15" 				   }; 				

	public static String QP_TITLE_5 = "Electronic Communication"; 
	public static int QP_COUNT_5 = 3;		
	public static String [] QTitle_5 =   {	"Types of Electronic Communication", "Modulation, Multiplexing", 					"Electromagnetic Spectrum"	    };
	public static String [] resQP_5 = 	{	"avionics_41",  	 						 "avionics_42",										"avionics_43"	 	 }; 			
	/**
	 * Section 5 totals 11 + 10 + 15 = 36 questions.
	 */
	public static String [] qCount_5 = 	{	"11", 				 						 "10",													"15" 				   }; 				

	public static String QP_TITLE_6 = "Fundamentals of Electronics"; 
	public static int QP_COUNT_6 = 4;		
	public static String [] QTitle_6 =   {	"Gain, Attenuation, Decibels", "Tuned Circuits", "Filters", "Fourier Theory"	 };
	public static String [] resQP_6 = 	{	"avionics_51",  	 			 "avionics_52",	  "avionics_53",	"avionics_54"	 }; 			
	/**
	 * Section 6 totals 13 + 12 + 12 + 10 = 47 questions.
	 */
	public static String [] qCount_6 = 	{	"13", 				 			 "12", 			   	"12",			"10"			 }; 				

	public static String QP_TITLE_7 = "Amplitude, Frequency Modulation"; 
	public static int QP_COUNT_7 = 5;		
	public static String [] QTitle_7 =   {	"Amplitude, Modulation Index", "Sidebands and Frequency Domain", "Single Sideband Modulation", "Frequency,Phase Modulation,Index,Sidebands",			"Noise Suppression Effects of FM"	  };
	public static String [] resQP_7 = 	{	 "avionics_61",  	 	  		   "avionics_62",	  			 "avionics_63",  	   	 "avionics_64",	 			  					  "avionics_65"		    }; 			
	/**
	 * Section 7 totals 13 + 15 + 14 + 14 + 12 = 68 questions.
	 */
	public static String [] qCount_7 = 	{	 "13", 				 			   "15", 			   			 "14",		  		   	"14",				  					  "12"					}; 				

	public static String QP_TITLE_8 = "Digital Communication Tech"; 
	public static int QP_COUNT_8 = 7;		
	public static String [] QTitle_8 =   {	"Digital Transmission of Data", "Parallel, Serial Transmission", "Data Conversion \u2013 1", "Data Conversion \u2013 2",	   "Data Conversion \u2013 3",       "Pulse Modulation",	         "Digital Signal Processing"  };
	public static String [] resQP_8 = 	{	 "avionics_71",  		  		   "avionics_72",	  			    "avionics_73",	    	 "avionics_74",  				  "avionics_75",                "avionics_76",				      "avionics_77"	  		 }; 			
	/**
	 * Section 8 totals 8 + 8 + 11 + 11 + 11 + 12 + 11 = 72 questions over its seven topics.
	 */
	public static String [] qCount_8 = 	{	 "08", 				 			   "08", 			   			 "11",		  			 "11",  					  "11", 			            "12",			              "11" 			 		 }; 				

	public static String QP_TITLE_9 = "Transmitters,Receivers,Mux/Demux"; 
	public static int QP_COUNT_9 = 5;		
	public static String [] QTitle_9 =   {	"Radio Transmitters", "Communication Receivers", "Frequency Division Multiplexing", "Time Division Multiplexing",	"Pulse Code Modulation"       };
	public static String [] resQP_9 = 	{	 "avionics_81",  		  		   "avionics_82",	  			 "avionics_83",	    	 "avionics_84",  				  "avionics_85"	 					  }; 			
	/**
	 * Section 9 totals 11 + 12 + 11 + 10 + 8 = 52 questions.
	 */
	public static String [] qCount_9 = 	{	 "11", 				 			   "12", 			   			 "11",		  			 "10",  					  "08"					  				}; 				

	public static String QP_TITLE_10 = "Transmission Lines"; 
	public static int QP_COUNT_10 = 5;		
	public static String [] QTitle_10 =   {	"Transmission Line Basics\u20131", "Transmission Line Basics\u20132",	"Transmission Line Basics\u20133",	"Standing Waves", "Transmission Lines as Circuit Elements"       };
	public static String [] resQP_10 = 	{	 "avionics_91",  		  		 	"avionics_92",	  			   "avionics_93",	    	 "avionics_94",  		  "avionics_95"	 					  }; 			
	/**
	 * Section 10 totals 10 + 11 + 11 + 11 + 13 = 56 questions.
	 */
	public static String [] qCount_10 = 	{	 "10", 				 			   	"11", 			   			   "11",		  			 "11",  					  "13"					  				}; 				

	public static String QP_TITLE_11 = "Antennas & Wave Propagation"; 
	public static int QP_COUNT_11 = 3;		
	public static String [] QTitle_11 =   {	"Antenna Fundamentals", "Types of Antenna\u20131", "Types of Antenna\u20132"	       };
	/**
	 * From section 11 the numbers reach three digits: (11-1) times ten plus positions 1 to 3 gives
	 * avionics_101 to avionics_103.
	 */
	public static String [] resQP_11 = 	{	 "avionics_101",  "avionics_102",	 "avionics_103"  }; 			
	/**
	 * Section 11 totals 14 + 11 + 8 = 33 questions.
	 */
	public static String [] qCount_11 = 	{	 "14",  "11",	 "08"  				 }; 				

	public static String QP_TITLE_12 = "Satellite Communication"; 
	public static int QP_COUNT_12 = 5;		
	public static String [] QTitle_12 =   {	"Satellite Orbits", "Satellite Communication Systems", "Satellite Subsystems", "Ground Stations",	"Satellite Applications"       };
	public static String [] resQP_12 = 	{	 "avionics_111",  "avionics_112",	 "avionics_113",	 "avionics_114",	 "avionics_115" }; 			
	/**
	 * Section 12 totals 13 + 12 + 11 + 9 + 8 = 53 questions.
	 */
	public static String [] qCount_12 = 	{	"13",  "12",	 "11",		"09",		 "08"  					  }; 				

	public static String QP_TITLE_13 = "Navigation Equations"; 
	public static int QP_COUNT_13 = 3;		
	public static String [] QTitle_13 =   {	 "Guidance and Navigation",  "Phases of Flight",  "Navigation Equations" 	};
	public static String [] resQP_13 = 	{	 "avionics_121",  "avionics_122",	 "avionics_123"     }; 			
	/**
	 * Section 13 totals 8 + 10 + 10 = 28 questions.
	 */
	public static String [] qCount_13 = 	{	 "08",  "10",	 "10"     				}; 				

	public static String QP_TITLE_14 = "Terrestrial Radio Navigation"; 
	public static int QP_COUNT_14 = 4;		
	public static String [] QTitle_14 =   {	 "Radio Propagation, Noise Characteristics",  "Point Source Radio Systems",  "Hyperbolic Radio Systems-1", "Hyperbolic Radio Systems-2" 	};
	public static String [] resQP_14 = 	{"avionics_131",  "avionics_132",  "avionics_133",  "avionics_134"}; 			
	/**
	 * Section 14 totals 11 + 15 + 15 + 15 = 56 questions.
	 */
	public static String [] qCount_14 = 	{	 "11",  "15",	 "15",   "15"   				}; 				

	public static String QP_TITLE_15 = "Satellite Radio,Inertial Navigation"; 
	public static int QP_COUNT_15 = 8;		
	/**
	 * Eight topics, tied with section 18 for the most, so avionics_141 to avionics_148 follow
	 * below.
	 */
	public static String [] QTitle_15 =   {	 "Orbital Mechanics, Clock Characteristics",  "Atmospheric Effects on Satellite Signals",  "NAVSTAR GPS", "Global Orbiting", "Accelerometer", "Gyroscopes-1", "Gyroscopes-2", "Strap Down, Gimballed Inertial Navigation" 			};
	public static String [] resQP_15 = 	{"avionics_141",  "avionics_142",  "avionics_143",  "avionics_144", "avionics_145",  "avionics_146",  "avionics_147",  "avionics_148"                                                         		};		
	/**
	 * Section 15 totals 8 + 8 + 10 + 11 + 10 + 11 + 10 + 13 = 81, the largest section total.
	 */
	public static String [] qCount_15 = 	{	 "08",  "08",	 "10",   "11", "10",	 "11",   "10",  "13" 				}; 				

	public static String QP_TITLE_16 = "Air Data,Altitude,Heading Reference"; 
	public static int QP_COUNT_16 = 6;		
	public static String [] QTitle_16 =   {	 "Pressure Measurements",  "Temperature, Angle of Attack",  "Air Data Equations", "Air Data Computers", "Helicopter,Optical,Hyper Sonic Air Data",  "Vertical & Heading References" 	};
	public static String [] resQP_16 = 	{"avionics_151",  "avionics_152",  "avionics_153",  "avionics_154", "avionics_155",  "avionics_156"                         		};	
	/**
	 * Section 16 totals 10 + 10 + 12 + 10 + 13 + 14 = 69 questions.
	 */
	public static String [] qCount_16 = 	{	 "10",  "10",	 "12",   "10", "13",	 "14"							 	}; 				

	public static String QP_TITLE_17 = "Celestial Navigation,Doppler,Radars"; 
	public static int QP_COUNT_17 = 4;		
	public static String [] QTitle_17 =   {	 "Doppler Radar",  "Radar Altimeter",  "Stellar Inertial Navigation Theory", "Stellar Sensor Design" 	};
	public static String [] resQP_17 = 	{"avionics_161",  "avionics_162",  "avionics_163",  "avionics_164"                         		};		
	/**
	 * Section 17 totals 8 + 8 + 9 + 14 = 39 questions.
	 */
	public static String [] qCount_17 = 	{	 "08",  "08",	 "09",   "14" 							 	}; 					
	

	public static String QP_TITLE_18 = "Landing Systems, Air-Traffic Mgmt"; 
	public static int QP_COUNT_18 = 8;		
	public static String [] QTitle_18 =   {	 "Mechanics of Landing",  "Automatic Landing Systems",  "Instrument Landing Systems\u20131",  "Instrument Landing Systems\u20132",  "Microwave Landing System",  "Satellite Landing System" ,  "Carrier Landing Systems",  "Air Traffic Control" };
	public static String [] resQP_18 = 	{"avionics_171",  "avionics_172",  "avionics_173",  "avionics_174", "avionics_175",  "avionics_176", "avionics_177",  "avionics_178"   };	
	/**
	 * Section 18 totals 15 + 8 + 8 + 9 + 9 + 8 + 11 + 10 = 78 questions.
	 */
	public static String [] qCount_18 = 	{	 "15",  "08",	 "08",   "09", "09",	 "08", "11",	 "10"						}; 				

	public static String QP_TITLE_19 = "Surveillance, Mapping, Multimode Radars"; 
	public static int QP_COUNT_19 = 4;		
	public static String [] QTitle_19 =   {	 "Electronic Scanned Array Radar",  "Primary and Secondary Radar",  "Modes S System",  "Traffic Alert,Collision Avoidance,Weather Radar"        };	
	public static String [] resQP_19 = 	{"avionics_181",  "avionics_182",  "avionics_183",  "avionics_184"                         		};		
	/**
	 * Section 19 totals 15 + 15 + 9 + 10 = 49, bringing the running total over all nineteen
	 * sections to 1001, the value of ALL_QUES_COUNT.
	 */
	public static String [] qCount_19 = 	{	 "15",  "15",	 "09",   "10"				 					}; 				


	/**
	 * Holds references to the same nineteen array objects in section order, so RandPick[n-1] is
	 * resQP_n and an element written through either name is seen through the other; assigning a
	 * new array to a resQP field later would not change this table. It must stay declared after
	 * the resQP fields, because naming them in an initializer above their declarations is rejected
	 * as an illegal forward reference.
	 */
	public static String[][] RandPick =  
	{	
		resQP_1 , resQP_2 , resQP_3 , resQP_4 , resQP_5 , resQP_6 , resQP_7, resQP_8, 
		resQP_9, resQP_10, resQP_11, resQP_12, resQP_13, resQP_14, resQP_15, resQP_16, 
		resQP_17,resQP_18, resQP_19
	};


}
