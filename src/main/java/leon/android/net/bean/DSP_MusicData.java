/*
 * Holds one band of 112 ints, zero-filled by default; both accessors map any Band of 1 or more to
 * row 0.
 */
package leon.android.net.bean;

public class DSP_MusicData {
	 public int [][] music =new int[1][112];

	 public DSP_MusicData()
	 {
		 int i;
		 for( i=0;i<1;i++ )
		 {
			 music[i] = new int[112];
		 }
		 
		 for( i=0;i<112;i++ )
		 {
			 music[0][i] = 0;
		 }
	 }
	 
	 
		public DSP_MusicData( int[][] pData )
		{
			int i;
			for( i=0;i<1;i++ )
			{
				music[i] = new int[112];
			}
			
			// music then shares pData itself, so later writes reach the caller's array.
			music = pData;			
		}
	 
		public void SetMusicData( int Band ,int[] pData)
		{
			if( Band >= 1){ Band = 0; }
			for( int i =0;i < 112;i++ )
			{
				music[Band][i] = pData[i] ;				
			}						
		}
		
		public int[] GetMusicData( int Band )
		{
			if( Band >= 1){ Band = 0; }
			return music[Band];
		}
		
		
		
}
