/*
 * Uniform grid over the scene that lets BallScene test collisions only between balls sharing a
 * cell. Cells sit in a flat array at row * cols + col. indexBody first removes a ball from the
 * cells listed in its contacts, then adds it to the cell under its centre, clamped into range. It
 * also adds at most one horizontal, one vertical and one diagonal neighbour when the radius
 * reaches past the nearer cell edges. Only adjacent cells are considered, so a ball that reaches
 * further than one cell away is not listed in the further cells.
 */
package com.bravotec.sortmania;

public class SpatialGrid {
    final BallScene owner;

    public int cols;
    public int rows;
    public float cellWidth;
    public float cellHeight;
    public GridCell[] cells;

    public SpatialGrid(BallScene owner, int cols, int rows) {
        this.owner = owner;
        this.cols = cols;
        this.rows = rows;
        this.cellWidth = owner.getWidth()/cols;
        this.cellHeight = owner.getHeight()/rows;
        this.cells = new GridCell[cols * rows];

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                cells[row * cols + col] = new GridCell(this, col, row);
            }
        }
    }

    /**
     * x is the column and y the row.
     */
    public final GridCell getCell(int x, int y) {
        return cells[x + y*cols];
    }

    public final void indexAll() {
        for (Ball ball : owner.world.containers) {
            indexBody(ball);
        }
    }

    // Called when the ball moves
    public final void indexBody(Ball ball) {
        // Remove from all cells
        for (GridCell cell : ball.contacts) {
            cell.bodies.remove(ball);
        }
        ball.contacts.clear();

        // Add the cell under the centre and the neighbours the ball reaches into
        float radius = ball.size;
        float pointX = ball.x/cellWidth;
        float pointY = ball.y/cellHeight;

        int col = (int)pointX;
        // A centre off the board is clamped into the edge cell, so every ball is listed in at
        // least one cell.
        col = col < 0 ? 0 : (col >= cols ? cols-1 : col);
        int row = (int)pointY;
        row = row < 0 ? 0 : (row >= rows ? rows-1 : row);

        GridCell cell = getCell(col, row);
        cell.addBody(ball);
        ball.contacts.add(cell);

        float rx = col;
        float ry = row;
        // dx and dy are the centre's fractional position inside its cell, so values below 0.5 mean
        // the left or top edge is nearer.
        float dx = pointX - rx;
        float dy = pointY - ry;
        float sx = -1;
        float sy = -1;
        if (dx < 0.5) {
            if (col > 0) {
                // sx is the centre's distance to the nearer vertical edge, and the neighbour is
                // added only when the radius reaches past it. Example: cellWidth 100, x 130 and
                // radius 40 give col 1, dx 0.3 and sx 30, so column 0 is added too.
                sx = dx*cellWidth;
                if (sx < radius) {
                    cell = getCell(col - 1, row);
                    cell.addBody(ball);
                    ball.contacts.add(cell);
                } else {
                    // -1 marks that no horizontal neighbour was added, which rules out the
                    // diagonal check below.
                    sx = -1;
                }
            }
        } else {
            if (col < cols-1) {
                sx = (1-dx)*cellWidth;
                if (sx < radius) {
                    cell = getCell(col+1, row);
                    cell.addBody(ball);
                    ball.contacts.add(cell);
                } else {
                    sx = -1;
                }
            }
        }

        if (dy < 0.5) {
            if (row > 0) {
                sy = dy*cellHeight;
                if (sy < radius) {
                    cell = getCell(col, row-1);
                    cell.addBody(ball);
                    ball.contacts.add(cell);
                } else {
                    sy = -1;
                }
            }
        } else {
            if (row < rows-1) {
                sy = (1-dy)*cellHeight;
                if (sy < radius) {
                    cell = getCell(col, row+1);
                    cell.addBody(ball);
                    ball.contacts.add(cell);
                } else {
                    sy = -1;
                }
            }
        }

        // Add the diagonal neighbour when the ball also reaches that corner
        if (sx >= 0 && sy >= 0) {
            // The corner neighbour is added when the corner lies inside the ball, that is when sx²
            // + sy² < radius². Example: sx 30, sy 30 and radius 50 give 1800 < 2500.
            float r2 = GraphicsUtil.square(radius);
            float rs2 = GraphicsUtil.square(sx);
            rs2 += GraphicsUtil.square(sy);
            if (r2 > rs2) {
                cell = getCell(col + (dx < 0.5 ? -1 : 1), row + (dy < 0.5 ? -1 : 1));
                cell.addBody(ball);
                ball.contacts.add(cell);
            }
        }
    }
}
