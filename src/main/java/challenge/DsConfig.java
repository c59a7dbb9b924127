package challenge;

import org.garmeza.threeds.core.DirectoryServer;

import java.util.List;

/**
 * The directory servers the SDK can encrypt the device data to; the first one is used.
 */
public class DsConfig {

    private final List<DirectoryServer> directoryServers;

    public DsConfig(List<DirectoryServer> directoryServers) {
        this.directoryServers = directoryServers;
    }

    public List<DirectoryServer> getDirectoryServers() {
        return directoryServers;
    }
}
