package kd.imc.bdm.lqpt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alibaba.fastjson.JSON;

import kd.bos.host.Runner;

/** runs a shipped example scenario through the host runner and gives what it printed */
public class Scenario {
    public static String run(String file) throws Exception {
        // The path is relative to the working directory. Tests must run where ../examples
        // resolves.
        String text = new String(Files.readAllBytes(new File("../examples/" + file).toPath()), StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses an autoflushing UTF-8 stream, so Chinese output decodes back as written.
        new Runner(JSON.parseObject(text), new PrintStream(out, true, "UTF-8")).run();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
