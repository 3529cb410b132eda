package com.soltevel.avionics;

import android.content.Context;
import android.util.Log;

import java.util.Random;

/**
 * Totals persist in static fields between initRank() calls. Points are mapped to a percentile by
 * linear interpolation, then to a rank among a varied active-user count.
 */
public class Rank {
	
	public static final String LOG_TAG = "Rank";
	private static int TotalMarks;
	private static int TotalAttended;
	public static int POINTS_ARR_LEN=18;
	/**
	Interpolation between 2 points:
	
	arrayPoints[i] <= userpoints <= arrayPoints[i+1]
	
	Percentile=arrayPercentile[i]+[ (userpoints- arrayPoints[i]) * (arrayPercentile[i+1]-arrayPercentile[i]) / (arrayPoints[i+1] - arrayPoints[i]) ]
	
	First and last entries of arrayPoints are replaced from the total question count.
	*/	
	//3 per correct, 0.6 off per wrong
	public static int[] arrayPoints = {-1000,-300,-200,-100,0,100,200,300,400,500,600,700,800,900,1000,1500,2000,3000,20000};
	public static int[] arrayPercentile = {0, 12, 16, 21,28,38, 47,55, 62, 68,73, 77, 80, 82, 83, 88, 93, 98, 99};	
	public static String RANK_FILE="_RankFile";
	public static int getRank(Context c)
	{
		
		//Possible negative marks also
		int userpoints=TotalMarks*3 + ( (-1) * (int)((TotalAttended-TotalMarks)*0.6) ) ; //Wrong answers as negative
		int TotalQA=Integer.valueOf(c.getResources().getString(R.string.TotalQA));
		int ActiveUsersCount=Integer.valueOf(c.getResources().getString(R.string.ActiveUsers));
		
		int minPointsIndex, maxPointsIndex=POINTS_ARR_LEN;
		int lastBelowIndex=0;
		arrayPoints[0]=-TotalQA;
		arrayPoints[POINTS_ARR_LEN]=TotalQA*3;
		// Finds the first i with arrayPoints[i] <= userpoints <= arrayPoints[i+1]. If none
		// matches, min falls back to the last index below the user and max stays POINTS_ARR_LEN.
		for(minPointsIndex=0; ;minPointsIndex++)
		{
			if(minPointsIndex>=POINTS_ARR_LEN)
			{
				//No range matched: use the last point below the user points
				minPointsIndex=lastBelowIndex;
				break;
			}
			if( arrayPoints[minPointsIndex] <= userpoints )
			{
				if(arrayPoints[minPointsIndex+1]>=userpoints)
				{
					maxPointsIndex=minPointsIndex+1;
					break;
				}
				lastBelowIndex=minPointsIndex;
			}
		}
		Log.v(LOG_TAG,"getRank: UserPoints = "+userpoints + " minPoints = "+arrayPoints[minPointsIndex] + " maxPoints = "+arrayPoints[maxPointsIndex]);
		// Integer arithmetic before the float store truncates to a whole percent. Example: 150
		// between 100 and 200 gives 50, and the percentile is 38 + 50*(47-38)/100 = 42.5.
		float whereInScale=(userpoints-arrayPoints[minPointsIndex])*100/( arrayPoints[maxPointsIndex] -arrayPoints[minPointsIndex]);
		Log.v(LOG_TAG,"getRank: whereInScale = "+whereInScale);
		float fPercentile=arrayPercentile[minPointsIndex]+
				(
					whereInScale*(arrayPercentile[maxPointsIndex]-arrayPercentile[minPointsIndex])
				)/100;
		Log.v(LOG_TAG,"getRank: fPercentile = "+fPercentile);
		//User who is at 95% will have rank of 5% of UserCount as 5% will get lesser points but equal points among them
		
		ActiveUsersCount=getActiveUserCount(c);
		// Example: (int)(100-42.5) = 57, and with 10000 users the rank is 5700 before the random
		// extra.
		int Rank= ((int)(100-fPercentile))*ActiveUsersCount/100; //Active count to Amount by which minus percentile 
		// The seed changes every 120000 ms, so the added 0..3% stays fixed within a two-minute
		// window.
		Rank=Rank+ getRandomNumber((int)(System.currentTimeMillis())/120000,0,(int)(0.03*Rank));
		Log.v(LOG_TAG,"getRank: Rank = "+Rank+" out of " +ActiveUsersCount);
		Utils.savePrivateFile(c, RANK_FILE, String.valueOf(Rank));
		return Rank;
		
	}
	
	public static int getActiveUserCount(Context c)
	{
		int ActiveUsersCount=Integer.valueOf(c.getResources().getString(R.string.ActiveUsers));
		// Example: 10000 configured gives 9300 plus 0..700.
		int rand=getRandomNumber((int)(System.currentTimeMillis())/120000,0,(int)(0.07*ActiveUsersCount));
		//Between 93% and 100% of the configured user count
		ActiveUsersCount=(int)(.93*ActiveUsersCount)+rand;
		Log.v(LOG_TAG,"getRank: getActiveUserCount"+ActiveUsersCount);

		//Only change once in 2 minutes
		return ActiveUsersCount ;
		
	}
	public static void initRank()
	{
		TotalMarks=0;
		TotalAttended=0;
	}
	public static void updateRank(int currMarks, int currAttended)
	{
		
		TotalMarks=TotalMarks+currMarks;
		TotalAttended=TotalAttended+currAttended;
		Log.v(LOG_TAG,"updateRank: Marks = "+currMarks + " Attended = "+currAttended);
	}
	
	/**
	 * The same seed always gives the same value, in [Min, Max] inclusive. Max must be at least
	 * Min, or nextInt throws IllegalArgumentException.
	 */
	public static int getRandomNumber(int seed,int Min, int Max)
	{
        Random random= new Random(seed);
        return (random.nextInt(Max - Min + 1) + Min);

        
	}
	/**
	 * Returns null for a missing or empty rank file.
	 */
	public static String readStoredRank(Context c)
	{
		
		String ParsedText=Utils.readPrivateFile(c,Rank.RANK_FILE);
		if(ParsedText==null ) return null;
		if(ParsedText.length()==0)
		{
			return null;
		}
		else
		{
			return ParsedText;
		}
	}
}
