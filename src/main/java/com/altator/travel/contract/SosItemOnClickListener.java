package com.altator.travel.contract;

/**
 * 紧急联系人行的点击: id 1 编辑, 2 删除.
 */
public interface SosItemOnClickListener {

    /**
     * position is the row. id picks the action.
     */
    void onItemClickListener(int id, int position);
}
