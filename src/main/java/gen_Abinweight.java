/*
 * Reads a whitespace-separated text file and, for the three 1-based column numbers given as
 * "x,y,z", bins the x column into Nbins equal bins between xmin and xmax. For each bin it takes
 * the mean of the y values weighted by the z column, and the root-mean-square spread of y about
 * that mean. It prints one line per non-empty bin: bin centre, mean, spread and point count. The
 * file is read once to count lines, then once per column, so every counted line must hold enough
 * tokens.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

public class gen_Abinweight {

public static void main(String[] args){

StringTokenizer  st;
String minX,maxX;
int Nbins,numX,numY,numZ;
String filnam;
int i,cnt,n;
double xmin,xmax,dx,temp1;
String trash,delim;
int    ns;
double count[], sY[], sNm[], sN[],sY2[];
int MAXPOINTS=5001;

// read in commands line arguments

filnam = args[0];
st = new StringTokenizer(args[1],",");

numX = Integer.parseInt(st.nextToken());
numY = Integer.parseInt(st.nextToken());
numZ = Integer.parseInt(st.nextToken());

Nbins = Integer.parseInt(args[3]);

st = new StringTokenizer(args[2],",");
minX = st.nextToken();
maxX = st.nextToken();

// A leading 'm' stands for a minus sign, so "m2.5" becomes -2.5.
minX = minX.replace('m','-');
maxX = maxX.replace('m','-');


xmin = Double.parseDouble(minX);
xmax = Double.parseDouble(maxX);

sNm = new double[MAXPOINTS+1];
sN  = new double[MAXPOINTS+1];
count = new double[MAXPOINTS+1];
sY  = new double[MAXPOINTS+1];
sY2 = new double[MAXPOINTS+1];


n = 0;

// Arrays are sized MAXPOINTS+1 and bins use indices 1..Nbins, so larger Nbins would overflow them.
if (Nbins > MAXPOINTS) {
System.out.println("number of points must be less than "+MAXPOINTS);
System.exit(0);
}

delim = " \t";

try {
// Get file length
BufferedReader ln = new BufferedReader(new FileReader(filnam));
n = 0;
// Every line is counted, including blank ones, and n sets how many lines each column pass reads.
trash = ln.readLine();
while (trash != null) {
          trash = ln.readLine();
          n++;
}
ln.close();
double xy[][] = new double [n+1][3];
double w[]    = new double [n+1];

DecimalFormat formatter = new DecimalFormat("0.0000");

// Read in data points
BufferedReader ljn = new BufferedReader(new FileReader(filnam));

for (cnt = 1; cnt <= n; cnt++) {
    trash = "";
    StringTokenizer strTok = new StringTokenizer(ljn.readLine(), delim);
    // After this loop, trash holds the numX-th token on the line.
    for (i = 1; i<= numX; i++) {
          trash = strTok.nextToken();
    }
    xy[cnt][1]=Double.parseDouble(trash);
}
ljn.close();

ljn = new BufferedReader(new FileReader(filnam));
for (cnt = 1; cnt <= n; cnt++) {
    trash = "";
    StringTokenizer strTok = new StringTokenizer(ljn.readLine(), delim);
    for (i = 1; i<= numY; i++) {
          trash = strTok.nextToken();
    }
    xy[cnt][2]=Double.parseDouble(trash);
}
ljn.close();

ljn = new BufferedReader(new FileReader(filnam));
for (cnt = 1; cnt <= n; cnt++) {
    trash = "";
    StringTokenizer strTok = new StringTokenizer(ljn.readLine(), delim);
    for (i = 1; i<= numZ; i++) {
          trash = strTok.nextToken();
    }
    w[cnt]=Double.parseDouble(trash);
}
ljn.close();


double Xll[] = new double [MAXPOINTS+1];
double Xhl[] = new double [MAXPOINTS+1];

// For example, xmin=0, xmax=10 and Nbins=5 give dx=2, so bin 2 is (2,4].
dx = (xmax-xmin)/Nbins;

for (ns = 1; ns<Nbins+1; ns++) {
sNm[ns] = 0.0;
sN[ns]  = 0.0;
count[ns] = 0.0;
Xll[0]    = -1*dx+xmin;
Xhl[0]    = xmin;
// edges from xmin, so rounding does not add up over the bins
Xll[ns]   = xmin+(ns-1)*dx;
Xhl[ns]   = xmin+ns*dx;

// widen the first bin slightly so that xmin itself is included
Xll[1]  = Xll[1]-0.01;

            for (cnt = 1; cnt <= n; cnt++) {
                // Bins are open below and closed above, so a point on a shared edge falls only in
                // the lower bin.
                if (Xll[ns]<xy[cnt][1] && xy[cnt][1]<=Xhl[ns]) {
                sNm[ns]   = sNm[ns]+xy[cnt][2]*w[cnt];
                sN[ns]    = sN[ns]+w[cnt];
                count[ns] = count[ns] + 1;
                }
            }
    // Restores the edge for the bin middle.
    Xll[1]  = Xll[1]+0.01;


}


// the spread takes the same points as the mean
Xll[1]  = Xll[1]-0.01;
for (ns = 1; ns<Nbins+1; ns++) {
// Empty bins give 0/0 here, but they are never printed.
sY[ns] = sNm[ns]/sN[ns];
            for (cnt = 1; cnt <= n; cnt++) {
                if (Xll[ns]<xy[cnt][1] && xy[cnt][1]<=Xhl[ns]) {
                // Deviations are measured from the weighted mean but are not themselves weighted.
                sY2[ns] = sY2[ns] + Math.pow((xy[cnt][2]-sY[ns]),2);
                }
            }
    // Divides by the raw point count, not by the sum of weights.
    sY2[ns] = Math.sqrt(sY2[ns]/count[ns]);
}
Xll[1]  = Xll[1]+0.01;



for (ns = 1; ns<Nbins+1; ns++) {
if (count[ns]>0) {
        // Xll[1] has been restored at this point, so the centre of the first bin is exact.
        temp1 = (Xll[ns]+Xhl[ns])/2.;
        System.out.print(formatter.format(temp1)+" ");
        System.out.print(formatter.format(sY[ns])+" ");
        System.out.print(formatter.format(sY2[ns])+" ");
        System.out.print(formatter.format(count[ns])+"\n");
}
}



}
catch (IOException e) {
System.err.println("Incorrect data format. gen_Abin");
System.exit(1);
}

System.exit(0);

}
}
