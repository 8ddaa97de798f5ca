/*
 * Tree model that collects ModelNode objects by id in an insertion-ordered map and then links them
 * into a tree. Callers add nodes, drawing ids from nextId, call buildTree, then read the root or
 * search its direct children by database name. clear drops the root and all nodes but keeps the id
 * counter.
 */
package fuck;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModelNodeTreeModel extends TreeModelBase {
   private LinkedHashMap nodeMap = new LinkedHashMap();
   private ModelNode root;
   private int _id = 0;

   public final ModelNode getRoot() {
      return this.root;
   }

   public final void setRoot(ModelNode root) {
      this.root = root;
   }

   public final Map getMap() {
      return this.nodeMap;
   }

   public final void clear() {
      this.root = null;
      this.nodeMap.clear();
   }

   public final void addNode(ModelNode node) {
      this.nodeMap.put(node.id, node);
   }

   public final Object get(Object key) {
      return this.nodeMap.get(key);
   }

   /**
    * Post-increment: the first call returns 0, the next 1, and so on.
    */
   public final int nextId() {
      return this._id++;
   }

   /**
    * Matches case-insensitively on the _database of the root's direct children only, and returns
    * null when there is no root or no match.
    */
   public final ModelNode findByDatabase(String databaseName) {
      if (this.root == null) {
         return null;
      } else {
         for(ModelNode node : (List<ModelNode>) this.root.getChildren()) {
            if (node.getObjectInfo() != null && node.getObjectInfo()._database != null && node.getObjectInfo()._database.equalsIgnoreCase(databaseName)) {
               return node;
            }
         }

         return null;
      }
   }

   /**
    * Every node with a null parentId becomes the root, so when there are several, the last in
    * insertion order wins. A node whose parent id is not in the map stays unlinked.
    */
   public final void buildTree() {
      for(ModelNode node : (Collection<ModelNode>) this.nodeMap.values()) {
         if (node.parentId == null) {
            this.root = node;
         } else {
            ModelNode parent = (ModelNode)this.nodeMap.get(node.parentId);
            if (parent != null) {
               parent.add(node);
               node.setParent(parent);
            }
         }
      }

   }

   public final TreeElement getTreeRoot() {
      return this.getRoot();
   }
}
