package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.collections.ObjectList;

/** 
 Интерфейс для получения отладочной информации.
 */
public interface TileListener {
    /** 
     Callback to show the tile grid.
    */
    public void onTiles(ObjectList<PointCluster> tiles, int originStride, int size, int direction,
            String message);

    /** 
     Callback to show some debug profile
    */
    public void onProfile(double[] values, int width, int size, int direction, String message);

    /** 
     Отображение сообщения отладки.
    */
    public void onMessage(String message);
}
