/*
 * One cell of a SpatialGrid: its column, its row and its edges (the column and row times the
 * grid's cell size). It also holds the balls overlapping it, which SpatialGrid.indexBody adds and
 * removes.
 */
package com.bravotec.sortmania;

import java.util.ArrayList;

public class GridCell {
    public GridCell(SpatialGrid grid, int x, int y) {
        this.grid = grid;
        this.bodies = new ArrayList<>();

        this.col = x;
        this.row = y;

        this.left = grid.cellWidth*x;
        this.right = grid.cellWidth*(x+1);
        this.top = grid.cellHeight*y;
        this.bottom = grid.cellHeight*(y+1);
    }

    final SpatialGrid grid;

    public int col;
    public int row;
    public float left;
    public float right;
    public float top;
    public float bottom;
    public ArrayList bodies;

    public void addBody(Ball ball) {
        bodies.add(ball);
    }
}
