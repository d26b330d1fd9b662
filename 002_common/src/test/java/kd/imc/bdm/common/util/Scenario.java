package kd.imc.bdm.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alibaba.fastjson.JSON;

import kd.bos.host.Runner;

/** runs an example scenario of examples/ as the start does; the printed report is kept */
public class Scenario {
    public final Runner runner;
    public final String report;

    public Scenario(String file) throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // folder for ../examples to resolve.
        String text = new String(Files.readAllBytes(new File("../examples/" + file).toPath()), StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, and both sides use UTF-8 so the Chinese text in the report decodes
        // intact.
        runner = new Runner(JSON.parseObject(text), new PrintStream(out, true, "UTF-8"));
        runner.run();
        report = out.toString("UTF-8");
    }
}
