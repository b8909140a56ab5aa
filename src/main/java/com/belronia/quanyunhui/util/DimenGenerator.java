/*
 * Command-line tool, run through main, that reads the default dimens.xml and writes scaled copies
 * into five other resource folders. Each line holding a closing dimen tag is split into prefix,
 * number and suffix, and the number is multiplied by one factor per target folder; every other
 * line is copied unchanged. Paths are relative to the working directory, so the tool must run from
 * the folder that contains app.
 */
package com.belronia.quanyunhui.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Desc :根据dimens.xml 生成其他分辨率的dimens.xml
 */
public class DimenGenerator {

    /**
     * 生成不同分辨率的dimens
     */
    public static void generateDimens() {
        BufferedReader bufferedReader = null;
        //dimens原文件流
        File file = new File("./app/src/main/res/values/dimens.xml");
        //生成复本
        StringBuilder xhdpi = new StringBuilder();
        StringBuilder sw410dp = new StringBuilder();
        StringBuilder sw390dp = new StringBuilder();
        StringBuilder xxhdpi = new StringBuilder();
        StringBuilder xxxhdpi = new StringBuilder();
        try {
            System.out.println("生成不同分辨率：");
            bufferedReader = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                //如果包含 </dimen>就进行生成新的数字（字符串截取）
                if (line.contains("</dimen>")) {
                    // For <dimen name="a">10dp</dimen>, the prefix ends after the first '>', the
                    // suffix starts two characters before the last '<' and gives "dp</dimen>", and
                    // the number between them is 10.0; this split assumes a two-letter unit.
                    String prefix = line.substring(0, line.indexOf(">") + 1);
                    String suffix = line.substring(line.lastIndexOf("<") - 2);
                    Double number = Double.parseDouble(line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2));
                    // The factor is 1 for xhdpi and xxhdpi and 1.125 for the others, so 10.0
                    // becomes "10.0dp" or "11.25dp", because a Double is appended in its toString
                    // form.
                    xhdpi.append(prefix).append(number * (1)).append(suffix).append("\r\n");
                    sw410dp.append(prefix).append(number * (1.125)).append(suffix).append("\r\n");
                    sw390dp.append(prefix).append(number * (1.125)).append(suffix).append("\r\n");
                    xxhdpi.append(prefix).append(number * (1)).append(suffix).append("\r\n");
                    xxxhdpi.append(prefix).append(number * (1.125)).append(suffix).append("\r\n");

                } else {
                    // No line separator is added here; only dimen lines end with \r\n.
                    xhdpi.append(line).append("");
                    sw410dp.append(line).append("");
                    sw390dp.append(line).append("");
                    xxhdpi.append(line).append("");
                    xxxhdpi.append(line).append("");
                }
            }
            // The reader is closed here and again in finally; closing a BufferedReader that is
            // already closed has no effect.
            bufferedReader.close();
            //生成文件
            writeFile("./app/src/main/res/values-xhdpi/dimens.xml", xhdpi.toString());
            writeFile("./app/src/main/res/values-sw410dp/dimens.xml", sw410dp.toString());
            writeFile("./app/src/main/res/values-sw390dp/dimens.xml", sw390dp.toString());
            writeFile("./app/src/main/res/values-xxhdpi/dimens.xml", xxhdpi.toString());
            writeFile("./app/src/main/res/values-xxxhdpi/dimens.xml", xxxhdpi.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeFile(String filePath, String content) {
        PrintWriter printWriter = null;
        try {
            // FileWriter replaces any existing file; if the target folder is missing, the
            // IOException is printed and nothing is written. println adds one trailing line
            // separator.
            printWriter = new PrintWriter(new BufferedWriter(new FileWriter(filePath)));
            printWriter.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (printWriter != null) {
            printWriter.close();
        }
    }

    public static void main(String[] args) {
        generateDimens();
    }
}
