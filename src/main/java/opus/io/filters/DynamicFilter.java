package opus.io.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de JFileChooser por extension: el patron "*.xls" deja ver las carpetas y los archivos
 * terminados en .xls.
 */
public class DynamicFilter extends FileFilter {

    private final String extension;
    private final String description;

    public DynamicFilter(String pattern, String description) {
        this.extension = pattern.substring(pattern.lastIndexOf('.')).toLowerCase();
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
