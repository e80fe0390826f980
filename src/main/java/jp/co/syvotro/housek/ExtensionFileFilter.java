package jp.co.syvotro.housek;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts a file when its path ends in "." plus one of the listed extensions, and every folder so
 * that a file chooser can enter it. If no extension was added, every file passes.
 */
class ExtensionFileFilter extends FileFilter{
    String exts = null;
    String desc = "All Files";
    public ExtensionFileFilter(){}
    public boolean accept(File f){ /* accept interface */
        if(exts==null || f.isDirectory())
            return(true);
        boolean accept = false;
        StringTokenizer st = new StringTokenizer(exts,",");
        String path = f.getPath();
        while(st.hasMoreTokens()){
            String ext = st.nextToken();
            // The match is case-sensitive, so "txt" and "TXT" must each be added.
            if(path.endsWith(new StringBuffer(".").append(ext).toString())){
                accept = true;
                break;
            }
        }
        return(accept);
    }

    /*
     *  addExtension Add a filename extension to the filter.
     */
    public void addExtension(String ext){
        // Keeps extensions as one comma-joined string. For example, adding "txt" and then "csv"
        // gives "txt,csv".
        if(exts==null) exts = ext;
        else
            exts = new StringBuffer(exts).append(",").append(ext).toString();
    }
    /*
     *  getDescription : get filter description.
     */
    public String getDescription(){
        return(desc);
    }
    public void setDescription(String d){
        desc = d;
    }
}
