/*
 * Wraps one QuadTree and keeps a running element count that caps additions at
 * DynamicView.maxElementCount. Most methods forward straight to the tree. add, remove, removeById,
 * removeByTag and clear also update the count from the tree's results, and increment and decrement
 * let callers change it directly. Storage takes no lock of its own; each forwarded call locks
 * inside the tree.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Rectangle2D;

import java.util.List;

class Storage {
    private QuadTree tree;
    /**
     * Successful adds minus reported removals, adjusted by hand through increment and decrement.
     * It is never recomputed from the tree's map, so it is only as accurate as the calls that
     * change it.
     */
    private int count = 0;
    public Storage(Rectangle2D rectangle2D) {
        this.tree = new QuadTree(rectangle2D);
    }

    public int getCount() {
        return count;
    }

    public void increment() {
        this.count++;
    }

    public void decrement() {
        this.count--;
    }

    /**
     * 包装QuadTree的computeCode方法
     * @param dynamicElement
     * @return
     */
    int computeCode(DynamicElement dynamicElement) {
        return tree.computeCode(dynamicElement);
    }

    /**
     * 包装QuadTree的removeFromTree方法
     * 首先从四叉树中删除已有的id,再根据动态元素重新计算动态四叉树位置
     * @param dynamicElement
     */
    boolean removeFromTree(DynamicElement dynamicElement) {
        
        // The count stays unchanged, because this moves leaf ids only and the tree's map keeps the
        // element.
        return tree.removeFromTree(dynamicElement);
    }

    /**
     * 包装Quadtree的add方法
     * 仓库元素满，则不再添加。
     * @param dynamicElement
     * @return
     */
    public boolean add(DynamicElement dynamicElement) {
        // 如果当前元素存满了， 不再添加
        if(count >= DynamicView.maxElementCount) {
            return false;
        }
        this.tree.add(dynamicElement);
        count++;
        return true;
    }
    
    /**
     * 包装QuadTree的clear()方法
     */
    public void clear() {
        this.tree.clear();
        // The tree's pending ids are not reset here.
        this.count = 0;
    }
    
    /**
     * 包装QuadTree的query()方法
     * @return
     */
    public List<DynamicElement> query(Rectangle2D rectangle2D){
        return tree.query(rectangle2D);
    }
    
    /**
     * 包装QuadTree的queryByScale()方法
     * @return
     */
    public List<DynamicElement> queryByScale(Rectangle2D rectangle2D, double scale){
        return tree.queryByScale(rectangle2D, scale);
    }

    /**
     * 包装Quadtree的remove方法
     * 向仓储中删除元素后，count--
     * @param dynamicElement
     * @return
     */
    public boolean remove(DynamicElement dynamicElement) {
        boolean bRemoved = tree.remove(dynamicElement);
        // The count drops only when the tree's map actually held the id.
        if(bRemoved) count--;
        return bRemoved;
    }

    /**
     * 包装Quadtree的removeById方法
     * 向仓储中删除元素后，count--
     * @param id
     * @return
     */
    public boolean removeById(int id) {
        boolean bRemoved = tree.removeById(id);
        if(bRemoved) count--;
        return bRemoved;
    }
    
    /**
     * 包装Quadtree的getByIds方法
     * @param ids
     * @return
     */
    public List<DynamicElement> getByIds(int[] ids){
        return this.tree.getByIds(ids);
    }

    /**
     * 包装Quadtree的getById方法
     * @param id
     * @return
     */
    public DynamicElement getById(int id){
        return this.tree.getById(id);
    }
    
    /**
     * 包装Quadtree的getElements方法
     * @return
     */
    public List<DynamicElement> getAll(){
        return this.tree.getElements();
    }

    /**
     * 添加待查询的id
     * @param id
     */
    public void addPending(int id){
        this.tree.addPending(id);
    }

    /**
     * 移除待查询的ID
     * @param id
     */
    void removePending(int id) {
        this.tree.removePending(id);
    }

    /**
     * 根据标识从对应存储中获取所有的元素
     * @param tag
     * @return
     */
    List<DynamicElement> getByTag(String tag) {
        return tree.getByTag(tag);
    }

    /**
     * 根据标识从对应存储中移除所有的元素
     * @param tag
     */
    int removeByTag(String tag) {
        int removed = tree.removeByTag(tag);
        // Subtracts the number the tree reports, which counts only ids still in its map.
        this.count = this.count - removed;
        return removed;
    }

}
