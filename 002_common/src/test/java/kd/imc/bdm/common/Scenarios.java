package kd.imc.bdm.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alibaba.fastjson.JSON;

import kd.bos.host.Runner;

/** runs a scenario of examples/ through the host runner and returns what it printed */
public class Scenarios {
    public static String run(String name) throws Exception {
        String text = new String(Files.readAllBytes(new File("../examples/" + name).toPath()), StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Runner(JSON.parseObject(text), new PrintStream(out, true, "UTF-8")).run();
        return out.toString("UTF-8");
    }
}
