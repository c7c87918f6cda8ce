/*
 * Indexes DynamicElement objects by area in a fixed five-level quadtree and also keeps them in a
 * map keyed by id. The constructor builds every node up front. Only depth-5 leaves hold id lists,
 * and an element's id goes into each leaf whose bounds meet the element's bounds. Queries walk
 * only the nodes that meet the search rectangle and read ids from the leaves. They look each id up
 * in the map, skip ids already seen through a shared visited set, and delete leaf ids the map no
 * longer holds. Every public method takes one static lock shared by all instances; Java monitors
 * are reentrant, so the recursive helpers and nested calls take it again without blocking.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuadTree {
	/**
	 * 节点类
	 */
	class TreeNode{
		private Rectangle2D bounds=null;  //节点范围
		private TreeNode nw=null;  //左上四分之一象限树节点
		private TreeNode ne=null;  //右上四分之一象限树节点
		private TreeNode sw=null;  //左下四分之一象限树节点
		private TreeNode se=null;  //右下四分之一象限树节点
		/**
		 * Distance from the root: the root is 0 and depth 5 marks a leaf, so the tree always has
		 * 4^5 = 1024 leaves and 1365 nodes in all.
		 */
		private int depth=0;  
		/**
		 * Non-null only at depth 5; interior nodes keep it null and route through their four
		 * children instead. One id can sit in many leaves, and more than once in one leaf if the
		 * same element is added again.
		 */
		private List<Integer> ids=null; //叶子节点存储的 示例id
		
		public TreeNode(Rectangle2D bounds){
		    // The public entry starts at depth 0; the private constructor recurses until it
		    // reaches depth 5.
		    this(bounds, 0);
		}
		
		private TreeNode(Rectangle2D bounds, int depth){
		    this.depth=depth;
		    this.bounds=bounds;
		    // Depth 5 ends the recursion: a leaf gets an empty id list and no children, while
		    // every other node gets all four children at once, so no node is ever split later.
		    if(depth==5){
		        ids=new ArrayList<Integer>();
		    }else{
		        double left=this.bounds.getLeft();  //节点范围左边界
		        double right=this.bounds.getRight();//节点范围右边界
		        double top=this.bounds.getTop();//节点范围上边界
		        double bottom=this.bounds.getBottom();//范围范围下边界
		        // Each child gets its own new Rectangle2D, and both axes are halved at their
		        // midpoints. Example: left 0, right 100, bottom 0, top 80 gives nw x 0..50, y
		        // 40..80 and se x 50..100, y 0..40.
		        Rectangle2D temBounds=new Rectangle2D();
		        temBounds.setLeft(left);
		        temBounds.setBottom((top+bottom)/2.0);
		        temBounds.setRight((left+right)/2.0);
		        temBounds.setTop(top);
		        nw=new TreeNode(temBounds, depth+1);

		        temBounds=new Rectangle2D();
		        temBounds.setLeft((left+right)/2.0);
		        temBounds.setBottom((top+bottom)/2.0);
		        temBounds.setRight(right);
		        temBounds.setTop(top);
		        ne=new TreeNode(temBounds, depth+1);

		        temBounds=new Rectangle2D();
		        temBounds.setLeft(left);
		        temBounds.setBottom(bottom);
		        temBounds.setRight((left+right)/2.0);
		        temBounds.setTop((top+bottom)/2.0);
		        sw=new TreeNode(temBounds, depth+1);

		        temBounds=new Rectangle2D();
		        temBounds.setLeft((left+right)/2.0);
		        temBounds.setBottom(bottom);
		        temBounds.setRight(right);
		        temBounds.setTop((top+bottom)/2.0);
		        se=new TreeNode(temBounds, depth+1);
		    }
		}
	}
	
	private TreeNode root=null;//四叉树根节点
    /**
     * Decides membership: an element counts as stored only while its id is a key here. Leaf lists
     * may still hold ids that are gone from here, and the queries prune them.
     */
    private Map<Integer, DynamicElement> map_id_value=new HashMap<Integer, DynamicElement>();  //存放对应id的值
    /**
     * Scratch set that query and queryByScale reuse to record every id already examined in the
     * current traversal. It is cleared at the start of each query, so it must only be touched
     * under the lock.
     */
    private Set<Integer> hs_id = new HashSet<Integer>(); // 存放查询中已经遍历过的动态面元素id
    /**
     * Ids that queryByScale appends to its result even when the traversal did not reach them; any
     * id the traversal does examine is dropped from this set.
     */
    private Set<Integer> pendingHs_id = new HashSet<Integer>(); // 存储的是待查询的元素id
    
    /**
     * Static, so this one monitor guards every QuadTree instance together, not just this tree.
     */
    private static Integer lock = new Integer(0);//同步锁
    
    /**
     * Output slot for computeCodeAt, which overwrites it at every leaf it reaches.
     */
    int lastCode;
    
    //构造函数
    public QuadTree(Rectangle2D bounds){
        this.root=new TreeNode(bounds);
    }
    
    /**
     * 在四叉树中 插入元素(4叉树添加id， 同时在存储中添加 该id和 element的映射)
     * @param dynamicElement
     * @return
     */
    @SuppressWarnings("boxing")
    public boolean add(DynamicElement dynamicElement){
        // Always returns true. For an id already in the map, the first element stored is kept, but
        // the id is still appended to the leaf lists again.
        synchronized(lock) {
            this.insert(this.root, dynamicElement);
            return true;
        }
    }

    /**
     * 从四叉树中移除指定的元素
     * 如果移除的元素存在，则将该元素对应的id移除，否则直接返回false
     * @param dynamicElement
     * @return
     */
    @SuppressWarnings("boxing")
    public boolean remove(DynamicElement dynamicElement){
        synchronized(lock) {
            // Leaf ids are cleared using the element's current bounds before the map entry goes;
            // leaves outside those bounds keep the id until a query prunes it. The return value
            // only shows whether the map held the id.
            this.removeIdFromLeaves(this.root, dynamicElement.getBounds(), dynamicElement.getID());
            if(this.map_id_value.containsKey(dynamicElement.getID())){
                this.map_id_value.remove(dynamicElement.getID());
                return true;
            }
            return false;
        }
    }

    /**
     * 从四叉树中移除指定的id
     * 如果移除的id存在，则将该id从四叉树中移除，否则直接返回false
     * @param id
     * @return
     */
    @SuppressWarnings("boxing")
    public boolean removeById(int id){
        synchronized(lock) {
            // Uses the stored element so the leaf walk follows that element's bounds. The nested
            // remove takes the same lock again, which the reentrant monitor allows.
            DynamicElement dynamicElement = this.map_id_value.get(id);
            if(dynamicElement == null) return false;
            return remove(dynamicElement);
        }
    }

    /**
     * 清空四叉树中所有的当前对象
     */
    @SuppressWarnings("boxing")
    public boolean clear(){
        synchronized(lock) {
            // Only the map is emptied. Leaf lists keep their ids, and collect and collectByScale
            // delete each one the next time they read it, because it is no longer a key. The
            // pending set is left as is.
            this.map_id_value.clear();
            return true;
        }
    }

    /**
     * 遍历所有的四叉树元素
     * @return
     */
    public List<DynamicElement> getElements(){
        synchronized(lock) {
            // Copies the values into a new list, so the caller can iterate it without holding the
            // lock.
            List<DynamicElement> elements = new ArrayList<DynamicElement>();
            for (DynamicElement dynamicElement : this.map_id_value.values()) {
                elements.add(dynamicElement);
            }
            return elements;
        }
        
    }

    /**
     * 从指定四叉树节点中，向其子节点查询添加新的动态元素(一般子节点上元素较少)
     * 注意需要根据元素的范围判断,是否添加到该子节点
     * @param parent
     * @param dynamicElement
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean insert(TreeNode parent, DynamicElement dynamicElement){
        synchronized(lock) {
            // Recursion reaches depth 5 through every child whose bounds meet the element, so a
            // wide element is recorded in many leaves. The map entry is written only at a leaf, so
            // an element that meets no quadrant is neither indexed nor stored.
            if(parent.depth== 5){//添加到叶子节点上
                //将id添加到节点
                parent.ids.add(dynamicElement.getID());
                if(!this.map_id_value.containsKey(dynamicElement.getID())){
                    this.map_id_value.put(dynamicElement.getID(), dynamicElement);
                }
                return true;
            }
            Rectangle2D tmbounds = dynamicElement.getBounds();
            //分别判断初始范围 是否与 四个子节点有范围交集
            if(parent.nw.bounds.hasIntersection(tmbounds)){
                //与左上象限有交集，则将对象递归插入           	
                insert(parent.nw, dynamicElement);
            }
            if(parent.ne.bounds.hasIntersection(tmbounds)){
                //与右上象限有交集，则将对象递归插入
                insert(parent.ne, dynamicElement);
            }
            if(parent.sw.bounds.hasIntersection(tmbounds)){
                //与左下象限有交集，则将对象递归插入
                insert(parent.sw, dynamicElement);
            }       
            if(parent.se.bounds.hasIntersection(tmbounds)){
                //与右下象限有交集，则将对象递归插入
                insert(parent.se, dynamicElement);
            }
            return true;
        }
    }
    
    /**
     * 从指定四叉树节点中，向其子节点寻找当前对象可能被添加进去的节点(一般子节点上元素较少)
     * @param parent
     * @param dynamicElement
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean removeFromNodes(TreeNode parent, DynamicElement dynamicElement){
        synchronized(lock) {
            // Integer.valueOf selects List.remove(Object), which deletes the first entry equal to
            // the id; a plain int would select remove(int) and delete by index instead. Only one
            // occurrence per leaf goes, and the map is not touched.
            if(parent.depth== 5){//是叶子节点
                //将id移除出该节点
               parent.ids.remove(Integer.valueOf(dynamicElement.getID()));
                return true;
            }
            Rectangle2D tmbounds = dynamicElement.getBounds();

            //分别判断初始范围 是否与 四个子节点有范围交集
            if(parent.nw.bounds.hasIntersection(tmbounds)){
                //与左上象限有交集，则递归移除
                removeFromNodes(parent.nw, dynamicElement);              
            }
            if(parent.ne.bounds.hasIntersection(tmbounds)){
                //与右上象限有交集，则递归移除
                removeFromNodes(parent.ne, dynamicElement);
            }
            if(parent.sw.bounds.hasIntersection(tmbounds)){
                //与左下象限有交集，则递归移除
                removeFromNodes(parent.sw, dynamicElement);
            }       
            if(parent.se.bounds.hasIntersection(tmbounds)){
                //与右下象限有交集，则递归移除
                removeFromNodes(parent.se, dynamicElement);
            }

            return true;
        }
    }

    /**
     * 从指定四叉树节点中，向其子节点寻找当前对象可能被添加进去的叶子节点(一般子节点上元素较少)
     * 注意需要根据元素的范围判断,是否添加到该子节点
     * @param parent
     * @param dynamicElement
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean addToLeaves(TreeNode parent, DynamicElement dynamicElement){
        synchronized(lock) {
            // Same descent as insert, but it only appends the id to leaves and leaves the map
            // alone. The element must already be a map key, or queries will prune the id again.
            if(parent.depth== 5){//添加到叶子节点上
                //将id添加到节点
                parent.ids.add(dynamicElement.getID());
                return true;
            }
            Rectangle2D tmbounds = dynamicElement.getBounds();

            //分别判断初始范围 是否与 四个子节点有范围交集
            if(parent.nw.bounds.hasIntersection(tmbounds)){
                //与左上象限有交集，则将对象递归插入           
                addToLeaves(parent.nw, dynamicElement);
            }
            if(parent.ne.bounds.hasIntersection(tmbounds)){
                //与右上象限有交集，则将对象递归插入
                addToLeaves(parent.ne, dynamicElement);
            }
            if(parent.sw.bounds.hasIntersection(tmbounds)){
                //与左下象限有交集，则将对象递归插入
                addToLeaves(parent.sw, dynamicElement);
            }       
            if(parent.se.bounds.hasIntersection(tmbounds)){
                //与右下象限有交集，则将对象递归插入
                addToLeaves(parent.se, dynamicElement);
            }
            
            return true;
        }
    }
    
    /**
     * Deletes one occurrence of the id from each leaf the element's bounds meet, then appends it
     * again to each leaf those bounds meet. Both steps read getBounds at call time, and both
     * helpers always return true. Each helper takes the lock on its own, so another locked call
     * can run between the two steps. The map is unchanged.
     */
    boolean removeFromTree(DynamicElement dynamicElement) {
        boolean b1=removeFromNodes(root, dynamicElement);
        boolean b2=addToLeaves(root, dynamicElement);
        return b1&&b2;
    }
    
    /**
     * 对象动态范围，获取所在的四叉树
     * @param dynamicElement
     * @return
     */
    int computeCode(DynamicElement dynamicElement){
        // Starts at 1 and lets computeCodeAt add one decimal digit per level: 2, 3, 4 or 5 for nw,
        // ne, sw, se, at 10 to the power of the node's depth. Example: an element lying only in nw
        // at every level gives 1+2+20+200+2000+20000 = 22223. When several leaves are reached, the
        // value left is that of the last leaf visited in nw, ne, sw, se order. If no leaf is
        // reached it stays 1.
        synchronized(lock) {
            lastCode=1;
            computeCodeAt(root, dynamicElement, lastCode);
            return lastCode;
        }
    }
    
    /**
     * Takes no lock and writes the shared lastCode, so it relies on computeCode holding the lock.
     * Its return value is the code passed in, not the leaf code; the largest possible code, 55556,
     * fits easily in an int.
     */
    int computeCodeAt(TreeNode parent, DynamicElement dynamicElement, int code) {
        if(parent.depth== 5){//到达叶子节点
            //记录叶子节点的编码
            lastCode=code;
            return code;
        }
        Rectangle2D tmbounds = dynamicElement.getBounds();

        //分别判断初始范围 是否与 四个子节点有范围交集
        if(parent.nw.bounds.hasIntersection(tmbounds)){
            //与左上象限有交集，则递归计算编码
            computeCodeAt(parent.nw, dynamicElement, code+ (int)Math.pow(10.0, parent.depth)*2);
        }
        if(parent.ne.bounds.hasIntersection(tmbounds)){
            //与右上象限有交集，则递归计算编码
            computeCodeAt(parent.ne, dynamicElement, code+ (int)Math.pow(10.0, parent.depth)*3);
        }
        if(parent.sw.bounds.hasIntersection(tmbounds)){
            //与左下象限有交集，则递归计算编码
            computeCodeAt(parent.sw, dynamicElement, code+ (int)Math.pow(10.0, parent.depth)*4);
        }       
        if(parent.se.bounds.hasIntersection(tmbounds)){
            //与右下象限有交集，则递归计算编码
            computeCodeAt(parent.se, dynamicElement, code+ (int)Math.pow(10.0, parent.depth)*5);
        }
        return code;
    }
    
    /**
     * 根据矩形范围查询范围内的所有动态对象
     * @param rectangle2D  当前地图范围，与对象范围有交集即有效
     *                (矩形范围包括多个节点时，如果搜集到多节点上的同一id对象时)
     * @return
     */
    public List<DynamicElement> query(Rectangle2D rectangle2D){
        synchronized(lock) {
            List<DynamicElement> list_element = new ArrayList<DynamicElement>();
            // Clearing the shared visited set first limits deduplication to this query, so an
            // element listed in several leaves is added once.
            hs_id.clear();
            collect(this.root, rectangle2D, list_element);
    	    return list_element;
        }
    }
    
    /**
     * 根据矩形范围查询范围内的所有当前比例可用的动态对象
     * @param rectangle2D  当前地图范围，与对象范围有交集即有效
     *                (矩形范围包括多个节点时，如果搜集到多节点上的同一id对象时)
     * @return
     */
    public List<DynamicElement> queryByScale(Rectangle2D rectangle2D, double scale){
        List<DynamicElement> list_element = null;
        synchronized(lock) {
            list_element = new ArrayList<DynamicElement>();
            hs_id.clear();
            collectByScale(this.root, rectangle2D, list_element, scale);
            //添加待查询的查询ID
            this.pendingHs_id.removeAll(hs_id);
            for (int id : this.pendingHs_id) {
                DynamicElement dynamicElement = this.map_id_value.get(id);
                if(dynamicElement == null) continue;
                list_element.add(dynamicElement);
            }
        }
        return list_element;
    }
    
    /**
     * 添加待查询的ID
     * @param id
     */
    public void addPending(int id) {
        synchronized(lock) {
            // The id need not be stored yet: queryByScale skips it while the map lacks it and
            // keeps it pending until a traversal examines it.
            this.pendingHs_id.add(id);
        }
        
    }
    
    /**
     * 移除待查询的ID
     * @param id
     */
    void removePending(int id) {
        synchronized(lock) {
            this.pendingHs_id.remove(id);
        }
    }
    
    /**
     * 根据ids获取当前四叉树中所有的示例
     * @param ids
     * @return
     */
    public List<DynamicElement> getByIds(int[] ids){
        List<DynamicElement> elements  = null;
        synchronized(lock) {
            elements = new ArrayList<DynamicElement>();
            for (int id : ids) {
                // Unknown ids are skipped, so the result can be shorter than ids. It keeps their
                // order, and a repeated id yields its element twice.
                DynamicElement dynamicElement = this.getById(id);
                if(dynamicElement == null) continue;
                elements.add(dynamicElement);
            }
        }
        return elements;
    }


    /**
     * 根据id获取当前四叉树中的示例
     * @param id
     * @return
     */
    public DynamicElement getById( int id){
        synchronized(lock) {
            if(this.map_id_value.containsKey(id)){
                return this.map_id_value.get(id);
            }
        }
        return null;
    }
    
    /**
     * 遍历查询对应的叶子节点范围内的动态数据
     * @param parent 当前查询子节点
     * @param search 当前查询地图范围
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean collect(TreeNode parent,Rectangle2D search,List<DynamicElement> list_element){
        synchronized(lock) {
            if(parent.depth== 5){//是叶子节点
                    // Walks backwards so that ids.remove(i) does not shift entries not yet
                    // visited. An id is marked visited before its bounds are tested, so a
                    // non-matching element is not tested again in later leaves. Ids with no map
                    // entry are deleted from this leaf.
                    for (int i = parent.ids.size() - 1; i >= 0; i--) {
                        int id = parent.ids.get(i);
                        if(this.hs_id.contains(id)) continue;
                        else hs_id.add(id);
                        if(this.map_id_value.containsKey(id)){
                            DynamicElement dynamicElement = this.map_id_value.get(id);
                            if(dynamicElement.getBounds().hasIntersection(search)) {
                                list_element.add(dynamicElement);
                            }
                        } else {
                            parent.ids.remove(i);//移除无效的id
                        }
                    }
                    return true;
            }
            // Only children that meet the search rectangle are entered; the per-element bounds
            // test at the leaf still decides the result, since an element listed in a matching
            // leaf may lie outside the search.
            if(parent.nw.bounds.hasIntersection(search)){//索引节点与搜索范围有交集
                collect(parent.nw, search, list_element);
            }
            if(parent.ne.bounds.hasIntersection(search)){
                collect(parent.ne, search, list_element);
            } 
            if(parent.sw.bounds.hasIntersection(search)){
                collect(parent.sw, search, list_element);
            }
            if(parent.se.bounds.hasIntersection(search)){
                collect(parent.se, search, list_element);
            }
            return true;
        }
    }

    /**
     * 遍历的所有的叶子节点,移除动态数据的id
     * @param parent 当前查询子节点
     * @param id 动态面原始实例的id
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean removeIdFromLeaves(TreeNode parent,Rectangle2D search, int id){
        synchronized(lock) {
            if(parent.depth== 5){//是叶子节点
                   // Unlike removeFromNodes, this deletes every occurrence of the id in the leaf,
                   // scanning backwards so removal by index skips nothing.
                   for (int i = parent.ids.size() - 1; i >= 0; i--) {
                       int parentId=parent.ids.get(i);
                       if(id == parentId) {//id存在，删除的id 与 当前节点id一致)
                              parent.ids.remove(i);
                       }
                    }
                   return true;
            }
            if(parent.nw.bounds.hasIntersection(search)){//索引节点与搜索范围有交集
                removeIdFromLeaves(parent.nw, search, id);
            }
            if(parent.ne.bounds.hasIntersection(search)){
                    removeIdFromLeaves(parent.ne, search, id);
            } 
            if(parent.sw.bounds.hasIntersection(search)){
                removeIdFromLeaves(parent.sw, search, id);
            }
            if(parent.se.bounds.hasIntersection(search)){
                removeIdFromLeaves(parent.se, search, id);
            }
            return true;
        }
    }

    /**
     * 遍历查询对应的叶子节点范围内的动态数据
     * @param parent 当前查询子节点
     * @param search 当前查询地图范围
     * @return
     */
    @SuppressWarnings("boxing")
    private boolean collectByScale(TreeNode parent,Rectangle2D search,List<DynamicElement> list_element, double scale){
        synchronized(lock) {
            if(parent.depth== 5){//是叶子节点
                for (int i = parent.ids.size() - 1; i >= 0; i--) {
                    int id = parent.ids.get(i);
                    if(this.hs_id.contains(id)) continue;
                    else hs_id.add(id);
                    if(this.map_id_value.containsKey(id)){
                        DynamicElement dynamicElement = this.map_id_value.get(id);
                        // An element is skipped when the given scale is below its minimum show
                        // scale. Example: minimum 5000 with scale 2000 is skipped, and scale 5000
                        // is kept. It is already in hs_id, so later leaves ignore it and
                        // queryByScale drops it from pending.
                        if(scale < dynamicElement.getMinShowScale()) continue;
                        if(dynamicElement.getBounds().hasIntersection(search)) {
                            list_element.add(dynamicElement);
                        }
                    } else {
                        parent.ids.remove(i);//移除无效的id
                    }
                }
                return true;
            }
            if(parent.nw.bounds.hasIntersection(search)){//索引节点与搜索范围有交集
                collectByScale(parent.nw, search, list_element, scale);
            }
            if(parent.ne.bounds.hasIntersection(search)){
                collectByScale(parent.ne, search, list_element, scale);
            } 
            if(parent.sw.bounds.hasIntersection(search)){
                collectByScale(parent.sw, search, list_element, scale);
            }
            if(parent.se.bounds.hasIntersection(search)){
                collectByScale(parent.se, search, list_element, scale);
            }
            return true;
        }
    }

    /**
     * 根据标识从四叉树中返回元素列表
     * 如果没有,则返回一个空的元素列表
     * @param tag
     * @return  
     */
    List<DynamicElement> getByTag(String tag) {
        synchronized(lock) {
            List<DynamicElement> elements = new ArrayList<DynamicElement>();
            for (DynamicElement element : map_id_value.values()) {
                // A null tag matches only elements whose tag is null; otherwise String.equals
                // decides, so matching is exact and case-sensitive.
                if(tag == null && element.getTag() == null) {
                    elements.add(element);
                } else if(tag != null && tag.equals(element.getTag())) {
                    elements.add(element);
                }
            }

            return elements;
        }
    }

    /**
     * 根据标识从四叉树中移除所有的当前元素，返回移除元素的数量
     * @param tag
     * @return
     */
    int removeByTag(String tag) {
        synchronized(lock) {
            Iterator<DynamicElement> iterator = this.map_id_value.values().iterator();
            // Ids are gathered first and removed afterwards, because removeById deletes from
            // map_id_value, and doing that during this iteration would make the HashMap iterator
            // throw ConcurrentModificationException.
            List<Integer> ids = new ArrayList<Integer>();
            DynamicElement element;
            while (iterator.hasNext()) {
                element = iterator.next();
                if(tag == null && element.getTag() == null) {
                    ids.add(element.getID());
                } else if(tag != null && tag.equals(element.getTag())) {
                    ids.add(element.getID());
                }
            }
            int count = 0;
            for (int i = 0; i < ids.size(); i++) {
                // removeById takes the lock again and also clears the id from the leaves under the
                // element's bounds; only ids the map still held are counted.
                boolean bRemoved = this.removeById(ids.get(i));
                if(bRemoved) count++;
            }
            return count;
        }
    }

}
