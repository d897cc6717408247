/*
 * Reads log4x.xml from the classpath once per instance and keeps, in an unmodifiable map, the
 * values of root elements whose names begin with ext. A missing file gives an empty map. Any read
 * or parse failure reaches the caller from the constructor as an IllegalStateException.
 */
package com.ai.aif.log4x;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The application's log4x.xml, read once from the classpath.
 */
public class Log4xConfig {
    private static final String CONFIG_FILE = "log4x.xml";
    private static final String EXT_PREFIX = "ext.";

    private final Map<String, String> configExt;

    public Log4xConfig() {
        this.configExt = Collections.unmodifiableMap(readExt());
    }

    /**
     * Each &lt;ext.name&gt;value&lt;/ext.name&gt; directly under the root gives name to the trimmed value.
     * Empty when there is no log4x.xml.
     */
    private static Map<String, String> readExt() {
        Map<String, String> ext = new HashMap<>();
        try (InputStream in = Log4xConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            if (in == null) {
                return ext;
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Only direct children of the root are walked, so nested ext. elements are ignored; a
            // repeated name keeps the later value.
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().startsWith(EXT_PREFIX)) {
                    // For an element ext.extField01 holding " bj_line1 ", the key is extField01
                    // and the value is bj_line1.
                    ext.put(node.getNodeName().substring(EXT_PREFIX.length()), node.getTextContent().trim());
                }
            }
            return ext;
        } catch (Exception e) {
            throw new IllegalStateException("can not read " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
    }

    public Map<String, String> getConfigExt() {
        return configExt;
    }
}
