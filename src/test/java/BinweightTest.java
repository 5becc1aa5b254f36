import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.junit.Test;

/** Runs each program as its users do, a child java on the built classes, and checks what it prints. */
public class BinweightTest {

    // columns: weight y x
    private static final String DATA = "1 2 1\n3 4 1.5\n2 5 3\n";

    @Test
    public void abinweightPrintsWeightedMeanSpreadAndCount() throws Exception {
        assertEquals("1.0000 3.5000 1.1180 2.0000\n3.0000 5.0000 0.0000 1.0000\n",
                run("gen_Abinweight", DATA, "3,2,1", "0,4", "2"));
        // a point at xmin is in the spread too; one at xmax is in the last bin
        assertEquals("0.0500 3.0000 1.0000 2.0000\n0.9500 3.0000 0.0000 1.0000\n",
                run("gen_Abinweight", "0 2 1\n0.1 4 1\n1 3 1\n", "1,2,3", "0,1", "10"));
    }

    @Test
    public void pbinweightPrintsSumAndCount() throws Exception {
        assertEquals("1.00000 6.00000 2.00000\n3.00000 5.00000 1.00000\n",
                run("gen_Pbinweight", DATA, "3,2", "0,4", "2"));
    }

    @Test
    public void binEdges() throws Exception {
        // bins (-4,-2] (-2,0] (0,2] (2,4]: xmin -4 and the shared edge -2 fall in the first bin,
        // the two empty bins print nothing
        assertEquals("-3.00000 3.00000 2.00000\n3.00000 5.00000 1.00000\n",
                run("gen_Pbinweight", "-4 1\n-2 2\n3 5\n", "1,2", "m4,4", "4"));
        // edges that 0.1 would not sum to exactly: 0.8 is in bin 8, xmax in bin 10
        assertEquals("0.75000 2.00000 1.00000\n0.95000 1.00000 1.00000\n",
                run("gen_Pbinweight", "0.8 2\n1 1\n", "1,2", "0,1", "10"));
    }

    @Test
    public void binLimit() throws Exception {
        assertEquals("number of points must be less than 5001\n",
                run("gen_Abinweight", DATA, "3,2,1", "0,4", "5002"));
        // exactly the limit: the last bin is used
        assertEquals("0.00500 1.00000 1.00000\n9.99500 2.00000 1.00000\n",
                run("gen_Pbinweight", "0.005 1\n9.995 2\n", "1,2", "0,10", "1000"));
    }

    @Test
    public void unreadableFile() throws Exception {
        assertEquals("Incorrect data format. gen_Abin\n",
                run("gen_Abinweight", null, "3,2,1", "0,4", "2"));
    }

    /** Writes data (none: a missing file) and returns what the program prints, both streams. */
    private static String run(String program, String data, String... args) throws Exception {
        File file = File.createTempFile("binweight", ".txt");
        file.deleteOnExit();
        if (data == null) {
            file.delete();
        } else {
            try (FileWriter out = new FileWriter(file)) {
                out.write(data);
            }
        }
        String[] command = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = program;
        command[4] = file.getPath();
        System.arraycopy(args, 0, command, 5, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream()) {
            String output = new String(in.readAllBytes());
            process.waitFor();
            return output;
        }
    }
}
