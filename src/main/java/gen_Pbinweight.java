import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Bins column numX into Nbins equal bins over [xmin,xmax] and prints, per bin, the sum of column
 * numY and the point count.
 */
public class gen_Pbinweight {

public static void main(String[] args){
StringTokenizer  st;
String minX,maxX;
int maxPoints=1000;
int Nbins,numX,numY;
String filnam;
int i,cnt;
double xmin,xmax,dx,temp1;
String trash,delim;

// read in arguments

filnam   = args[0];

// Columns are given as "x,y" and counted from 1.
st = new StringTokenizer(args[1],",");
numX = Integer.parseInt(st.nextToken());
numY = Integer.parseInt(st.nextToken());

st = new StringTokenizer(args[2],",");

minX = st.nextToken();
maxX = st.nextToken();

// An 'm' in a limit is read as a minus sign.
minX = minX.replace('m','-');
maxX = maxX.replace('m','-');

xmin = Double.parseDouble(minX);
xmax = Double.parseDouble(maxX);

Nbins = Integer.parseInt(args[3]);

double sNm[] = new double[maxPoints+1];
double sN[]  = new double[maxPoints+1];
int n = 0;

delim = " \t";

try {
// Get file length
BufferedReader ln = new BufferedReader(new FileReader(filnam));

trash = ln.readLine();
while (trash != null) {
          trash = ln.readLine();
          n++;

}
ln.close();

// Bins are indexed 1..Nbins, so Nbins may not exceed maxPoints.
if (Nbins > maxPoints) {
System.out.println("number of bins must be less than "+maxPoints);
System.exit(0);
}

// Arrays are indexed from 1, one entry per line.
double Kx[] = new double[n+1];
double Ky[] = new double[n+1];

// Read in data points
BufferedReader ljn = new BufferedReader(new FileReader(filnam));

for (cnt = 1; cnt <= n; cnt++) {
    trash = "";
    StringTokenizer strTok = new StringTokenizer(ljn.readLine(), delim);
    for (i = 1; i<= numX; i++) {
          trash = strTok.nextToken();
    }
    Kx[cnt]=Double.parseDouble(trash);
}
ljn.close();

ljn = new BufferedReader(new FileReader(filnam));
for (cnt = 1; cnt <= n; cnt++) {
    trash = "";
    StringTokenizer strTok = new StringTokenizer(ljn.readLine(), delim);
    for (i = 1; i<= numY; i++) {
          trash = strTok.nextToken();
    }
    Ky[cnt]=Double.parseDouble(trash);
}
ljn.close();


//Arrays for bins

double Xll[] = new double [maxPoints+1];
double Xhl[] = new double [maxPoints+1];

// For xmin 0, xmax 10 and Nbins 5, dx is 2 and bin 1 is (0,2].
dx = (xmax-xmin)/Nbins;

// For each bin, sum the Y values of the points falling in it
// and count those points

for (int ns = 1; ns<Nbins+1; ns++) {
sNm[ns] = 0.0;
sN[ns]  = 0.0;
Xll[0]    = -1*dx+xmin;
Xhl[0]    = xmin;
// edges from xmin, so rounding does not add up over the bins
Xll[ns]   = xmin+(ns-1)*dx;
Xhl[ns]   = xmin+ns*dx;

// widen the first bin slightly so that xmin itself is included
Xll[1]  = Xll[1]-0.01;

            for (cnt = 1; cnt <= n; cnt++) {

                // A point on a shared edge goes to the lower bin.
                if (Xll[ns]<Kx[cnt] && Kx[cnt]<=Xhl[ns]) {

                sNm[ns]   = sNm[ns]+Ky[cnt];
                sN[ns]    = sN[ns]+1.0;

                }
            }


    // Restores the edge for the bin middle.
    Xll[1]  = Xll[1]+0.01;

}

DecimalFormat formatter = new DecimalFormat("0.00000");

// Print results
for (int ns = 1; ns<Nbins+1; ns++) {
if (sN[ns]>0) {
        temp1 = (Xll[ns]+Xhl[ns])/2.;
        System.out.print(formatter.format(temp1)+" ");
        // Prints the sum, not the mean.
        System.out.print(formatter.format(sNm[ns])+" ");
        System.out.print(formatter.format(sN[ns])+"\n"); 
}
}

}
catch (IOException e) {
          System.err.println("Incorrect data format. gen_Pbinweight");
          System.exit(1);
         }

System.exit(0);

}
}
