package com.inet.jnlp;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ApplicationDescriptor</code>
 *
 */
public class ApplicationDescriptor {

    private final String mainClass;
    private List<String> arguments = new ArrayList<>();

    /**
     * Constructor
     * 
     * @param mainClass the main class to call for this application
     */
    public ApplicationDescriptor(String mainClass) {
        this.mainClass = mainClass;
    }

    /**
     * Adds an argument to the application
     * 
     * @param arg the argument
     */
    public void addArgument(String arg) {
        arguments.add( arg );
    }

    /**
     * @return the main class name
     */
    public String getMainClass() {
        return mainClass;
    }

    /**
     * @return the collection of arguments
     */
    public List<String> getArguments() {
        return arguments;
    }
}
