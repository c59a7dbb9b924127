/*
 * Checks ConfigParameters' grouped parameter store and its directory server map. Groups and names
 * match regardless of case, and a null group means the default group. Duplicates and null names or
 * values throw InvalidInputException and leave what is stored unchanged. Directory servers are
 * keyed by id, and a later entry replaces an earlier one with the same id.
 */
package org.garmeza.threeds.core;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.junit.Test;

public class ConfigParametersTest {

    @Test
    public void paramsAreAddedReadAndRemovedByGroupIgnoringCase() throws Exception {
        ConfigParameters c = new ConfigParameters();
        c.addParam("Group", "Name", "v");
        c.addParam(null, "Secure", "true");
        assertEquals("v", c.getParamValue("GROUP", "name"));
        // The parameter added with a null group can be read under "Default" in any case.
        assertEquals("true", c.getParamValue("Default", "SECURE"));
        assertEquals("v", c.removeParam("group", "NAME"));
        // Removing the last name in a group drops the group itself, yet the default group remains
        // as an empty map.
        assertFalse(c.parameters.containsKey("group"));
        assertNull(c.getParamValue("group", "name"));
        assertEquals("true", c.removeParam(null, "secure"));
        assertTrue(c.parameters.get(ConfigParameters.DEFAULT_GROUP_KEY).isEmpty());
    }

    @Test
    public void duplicateOrNullNameOrValueIsRefused() throws Exception {
        ConfigParameters c = new ConfigParameters();
        c.addParam("g", "n", "v");
        // These differ from the stored group and name only in case, so they count as a duplicate.
        assertThrows(InvalidInputException.class, () -> c.addParam("G", "N", "w"));
        assertThrows(InvalidInputException.class, () -> c.addParam("g", null, "w"));
        assertThrows(InvalidInputException.class, () -> c.addParam("g", "m", null));
        assertEquals("v", c.getParamValue("g", "n"));
    }

    @Test
    public void directoryServersAreKeptByIdTheLaterReplacing() {
        ConfigParameters c = new ConfigParameters();
        DirectoryServer later = new DirectoryServer("A", "jwk2", "pem2");
        c.addDirectoryServers(Arrays.asList(new DirectoryServer("A", "jwk", "pem"), new DirectoryServer("B", "jwk", "pem"), later));
        assertEquals(2, c.getDirectoryServers().size());
        // The later server with id A replaces the first, so two entries remain.
        assertSame(later, c.getDirectoryServers().get("A"));
    }
}
