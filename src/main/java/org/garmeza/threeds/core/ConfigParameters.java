package org.garmeza.threeds.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Parameters are grouped by name. Group and parameter names are case-insensitive because every
 * add, get and remove lowercases them.
 */
public class ConfigParameters {

    public static final String DEFAULT_GROUP_KEY = "default";

    /**
     * Entries put straight into this public map skip the lowercasing and duplicate checks.
     */
    public Map<String, Map<String, String>> parameters = new HashMap<String, Map<String, String>>();

    private Map<String, DirectoryServer> directoryServers = new HashMap<>();

    public ConfigParameters() {
        // The default group always exists, because removeParam never removes it.
        parameters.put(DEFAULT_GROUP_KEY, new HashMap<String, String>());
    }

    public void addDirectoryServer(DirectoryServer dsInfo) {
        // Keyed by id, so a later server with the same id replaces the earlier one. A null dsInfo
        // throws NullPointerException.
        this.directoryServers.put(dsInfo.getId(), dsInfo);
    }


    public void addDirectoryServers(List<DirectoryServer> directoryServers) {
        for (DirectoryServer directoryServer : directoryServers) {
            addDirectoryServer(directoryServer);
        }
    }

    /**
     * The group parameter may be null. If so, the default group name is used.
     *
     * @param group the parameter group
     * @param paramName the parameter name
     * @param paramValue the parameter value
     * @throws InvalidInputException if the name or value is null, or the parameter already exists in the group
     */
    public void addParam(String group, String paramName, String paramValue) throws InvalidInputException {
        // Do some validation
        if (paramName == null) {
            throw new InvalidInputException("The 'paramName' argument can not be null!");
        }
        if (paramValue == null) {
            throw new InvalidInputException("The 'paramValue' argument can not be null!");
        }
        if (group == null) {
            group = DEFAULT_GROUP_KEY;
        }

        // Lower case
        group = group.toLowerCase();
        paramName = paramName.toLowerCase();

        if (parameters.containsKey(group)) {
            if (parameters.get(group).containsKey(paramName)) {
                // Duplicates are rejected, not overwritten. To change a value, remove it first.
                throw new InvalidInputException(String.format("Parameter '%s' is already specified in group '%s'", paramName, group));
            }
            parameters.get(group).put(paramName, paramValue);
        } else {
            Map<String, String> groupParams = new HashMap<String, String>();
            groupParams.put(paramName, paramValue);
            parameters.put(group, groupParams);
        }
    }

    public Map<String, DirectoryServer> getDirectoryServers() {
        return directoryServers;
    }

    public String getParamValue(String group, String paramName) throws InvalidInputException {
        // Do some validation
        if (paramName == null) {
            throw new InvalidInputException("The 'paramName' argument can not be null!");
        }
        if (group == null) {
            group = DEFAULT_GROUP_KEY;
        }

        group = group.toLowerCase();
        paramName = paramName.toLowerCase();

        if (parameters.containsKey(group)) {
            // Returns null alike for a missing group and a missing name.
            return parameters.get(group).get(paramName);
        } else {
            return null;
        }
    }

    /**
     * Remove the configuration parameter specified. Return the value of the
     * configuration parameter removed, or null if it is not found!
     *
     * @param group the parameter group
     * @param paramName the parameter name
     * @return the value of the parameter just removed!
     * @throws InvalidInputException if the name is null
     */
    public String removeParam(String group, String paramName) throws InvalidInputException {
        // Do some validation
        if (paramName == null) {
            throw new InvalidInputException("The 'paramName' argument can not be null!");
        }

        if (group == null) {
            group = DEFAULT_GROUP_KEY;
        }

        group = group.toLowerCase();
        paramName = paramName.toLowerCase();

        if (parameters.containsKey(group)) {
            Map<String, String> groupParameters = parameters.get(group);
            if (groupParameters.containsKey(paramName)) {
                // addParam never stores null values, so a null return from this method means the
                // name was not found.
                String ret = groupParameters.remove(paramName);
                // A non-default group is dropped once its last parameter is removed. The default
                // group stays even when empty.
                if (!DEFAULT_GROUP_KEY.equals(group)) {
                    // Remove the group!
                    if (groupParameters.isEmpty()) {
                        parameters.remove(group);
                    }
                }
                return ret;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
