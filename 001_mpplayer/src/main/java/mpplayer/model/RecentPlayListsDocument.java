/*
 * Holds the recent-playlist XML document, whose root node is "recentPlayLists" for a new document
 * or is read from a file by load. The recentPlayLists property builds a fresh list of wrappers
 * around the child "recentPlayList" nodes on each read, and addRecentPlayList appends a new child
 * node. save writes the tree to an explicit file or to the one remembered from load or an earlier
 * save.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;
import com.drarotix.xml.XmlNodes;

import java.io.File;

import mpplayer.MpplayerException;
import mpplayer.lang.FileProperty;

public class RecentPlayListsDocument {
  public RecentPlayListsDocument(XmlNode aDelegate) {
    delegate.set(aDelegate);
  }
  
  public static RecentPlayListsDocument create() {
    return new RecentPlayListsDocument(new XmlNode("recentPlayLists"));
  }
  
  public static RecentPlayListsDocument load(File aFile) {
    RecentPlayListsDocument doc = new RecentPlayListsDocument(new XmlNode(aFile));
    
    // Remembering the source file lets a later save() with no argument write back to it.
    doc.file.set(aFile);
    
    return doc;
  }
  
  public final Delegate delegate = new Delegate();
  
  public final FileProperty file = new FileProperty("file");
  
  /**
   * Overriding get skips the base class's cache, so every read reflects the current XML. Adding to
   * the returned list creates no node, so new entries must go through addRecentPlayList.
   */
  public final RecentPlayListsProperty recentPlayLists =
  new RecentPlayListsProperty("recentPlayLists")
  {
    public RecentPlayLists get() {
      RecentPlayLists result = new RecentPlayLists();
      
      XmlNodes.Iterator nodes = delegate.get().getAll("recentPlayList").iterator();
      while (nodes.hasNext()) {
        result.add(new RecentPlayList(nodes.next()));
      }
      
      return result;
    }
  }	;
  
  public void save() {
    save(null);
  }
  
  /**
   * With a null file it falls back to the remembered file and throws if there is none, as happens
   * for a document from create() that was never saved. A non-null file is remembered for later
   * calls.
   */
  public void save(File aFile) {
    if (aFile == null)
      if (!file.isSet()) throw new MpplayerException("Unable to save document. It has not yet been loaded.");
      else
        aFile = file.get();
      else
        file.set(aFile);
    
    delegate.get().save(aFile);
  }
  
  public RecentPlayList addRecentPlayList() {
    // Appends a new child node to the root and returns a wrapper bound to it.
    return new RecentPlayList().create(delegate.get().add("recentPlayList"));
  }
}
