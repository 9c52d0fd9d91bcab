// Build step: rewrites the android.support references of the AARs named on the command line to AndroidX
// with Google's jetifier (as Gradle's android.enableJetifier does); each AAR is replaced in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // Each named AAR is processed separately, one after another; an empty argument list does
        // nothing.
        for (String name : args) {
            File aar = new File(name);
            // The result is first written beside the input under a .jetified suffix and is moved
            // over it only afterwards.
            File out = new File(name + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            // renameTo reports failure by returning false rather than throwing, so this check
            // stops the run before any later AAR is touched.
            if (!out.renameTo(aar)) {
                throw new IllegalStateException("cannot replace " + aar);
            }
        }
    }
}
