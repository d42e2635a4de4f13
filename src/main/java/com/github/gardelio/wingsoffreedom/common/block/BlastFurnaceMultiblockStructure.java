/*
 * Assigns custom box shapes to 104 distinct block positions of a multiblock structure whose
 * footprint spans x and z from 0 to 4, at heights y=3 to y=10, all inside onInit through the
 * inherited addShapeOverride. Layer y=3 covers only the outer edges, y=4 to y=6 cover the outer
 * edges plus the inner ring, and y=7 to y=10 cover only the inner ring of columns 1 to 3. Each
 * group builds one shape in a reference orientation, then reuses the same builder for three more
 * positions through successive clockwise rotations, so each group is symmetric around the four
 * sides of the square.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;
import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;

public class BlastFurnaceMultiblockStructure extends MultiblockStructure {

	@Override
	public void onInit() {
		// Depth runs to 1.1917, past the unit cell, so the shape reaches outside its own block;
		// each following clockwise step pairs with positions mapped (x,z) to (4 - z, x), a quarter
		// turn about column (2,2), e.g. (1,3,0) to (4,3,1) to (3,3,4) to (0,3,3).
		OrientedVoxelShapeBuilder builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 1.1917);
		// One shape is shared by the three positions along a side, and the order of the positions
		// in each later call follows the same quarter-turn mapping.
		addShapeOverride(builder, new BlockPos(1, 3, 0), new BlockPos(2, 3, 0), new BlockPos(3, 3, 0));
		// Each rotation call acts on the builder left by the call before it, so these four calls
		// must stay in this order; swapping two would give a side the orientation meant for
		// another.
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 3, 1), new BlockPos(4, 3, 2), new BlockPos(4, 3, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 3, 4), new BlockPos(2, 3, 4), new BlockPos(1, 3, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 3, 3), new BlockPos(0, 3, 2), new BlockPos(0, 3, 1));
		
		// Each group reassigns builder to a new, unrotated instance, so every group starts again
		// from the z=0 side.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.1763, 1.025, 1, 1);
		// The outer row at y=4 uses three variants: x=3 reaches 1.025 and x=1 starts at -0.025, so
		// the end boxes stretch 0.025 past their cells while x=2 stays within x 0 to 1.
		addShapeOverride(builder, new BlockPos(3, 4, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 4, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 4, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 4, 1));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.1763, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(2, 4, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 4, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 4, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 4, 2));
		
		builder = new OrientedVoxelShapeBuilder(-0.025, 0, 0.1763, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(1, 4, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 4, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 4, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 4, 3));
		
		// Inner ring at y=4: the edge-centre cells are only 0.3678 deep, measured from the side
		// facing the outer row.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.3678);
		addShapeOverride(builder, new BlockPos(2, 4, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 4, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 4, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 4, 2));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.3678);
		// A corner cell needs depth on two faces, so a second box spanning x 0 to 0.3678 at full z
		// is joined onto the first.
		builder.join(0, 0, 0, 0.3678, 1, 1, IBooleanFunction.field_223244_o_);
		addShapeOverride(builder, new BlockPos(1, 4, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 4, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 4, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 4, 3));
		
		// y=5 repeats the y=4 layout with a higher outer z start, 0.327 instead of 0.1763, and y=6
		// uses 0.5289, so the outer row's inner edge moves inward with height.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.327, 1.025, 1, 1);
		addShapeOverride(builder, new BlockPos(3, 5, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 5, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 5, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 5, 1));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.327, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(2, 5, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 5, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 5, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 5, 2));
		
		builder = new OrientedVoxelShapeBuilder(-0.025, 0, 0.327, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(1, 5, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 5, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 5, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 5, 3));
		
		// Inner depth grows with height in step with the outer row: 0.3678 at y=4, 0.5449 here,
		// 0.7027 at y=6, 0.897 at y=7.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.5449);
		addShapeOverride(builder, new BlockPos(2, 5, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 5, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 5, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 5, 2));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.5449);
		builder.join(0, 0, 0, 0.5449, 1, 1, IBooleanFunction.field_223244_o_);
		addShapeOverride(builder, new BlockPos(1, 5, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 5, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 5, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 5, 3));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.5289, 1.025, 1, 1);
		addShapeOverride(builder, new BlockPos(3, 6, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 6, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 6, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 6, 1));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.5289, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(2, 6, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 6, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 6, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 6, 2));
		
		builder = new OrientedVoxelShapeBuilder(-0.025, 0, 0.5289, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(1, 6, 0));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(4, 6, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 6, 4));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(0, 6, 3));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.7027);
		addShapeOverride(builder, new BlockPos(2, 6, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 6, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 6, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 6, 2));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.7027);
		builder.join(0, 0, 0, 0.7027, 1, 1, IBooleanFunction.field_223244_o_);
		addShapeOverride(builder, new BlockPos(1, 6, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 6, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 6, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 6, 3));
		
		// From y=7 up only the inner ring is overridden; a z start of -0.32 pushes this box 0.32
		// into the cell on the outer side.
		builder = new OrientedVoxelShapeBuilder(0, 0, -0.32, 1, 1, 0.897);
		addShapeOverride(builder, new BlockPos(2, 7, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 7, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 7, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 7, 2));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 0.897);
		// Both joins reach -0.32, one along x and one along z, and each trims the other axis to
		// -0.025, so the corner extends outward on both faces.
		builder.join(-0.320, 0, -0.025, 0.897, 1, 1, IBooleanFunction.field_223244_o_);
		builder.join(-0.025, 0, -0.320, 1, 1, 0.897, IBooleanFunction.field_223244_o_);
		addShapeOverride(builder, new BlockPos(1, 7, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 7, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 7, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 7, 3));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, -0.1184, 1, 1, 1);
		// Both joins here pass a different IBooleanFunction constant from the corner joins below,
		// applied to boxes in the upper part of the cell: y above 0.6626 across the strip that
		// pokes out below z=0, and y above 0.5649 for z from 0.6462 to 1.
		builder.join(0, 0.6626, -0.1184, 1, 1, 0, IBooleanFunction.field_223234_e_);
		builder.join(0, 0.5649, 0.6462, 1, 1, 1, IBooleanFunction.field_223234_e_);
		addShapeOverride(builder, new BlockPos(2, 8, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 8, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 8, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 8, 2));
		
		builder = new OrientedVoxelShapeBuilder(0, 0, 0, 1, 1, 1);
		// The first two joins use the same constant as the lower-layer corners and extend the
		// corner 0.1184 outward on each axis below y=0.6626. The last two use the other constant
		// on the top parts of opposite quarters.
		builder.join(-0.1184, 0, 0, 1, 0.6626, 1, IBooleanFunction.field_223244_o_);
		builder.join(0, 0, -0.1184, 1, 0.6626, 1, IBooleanFunction.field_223244_o_);
		builder.join(0, 0.6626, 0, 0.5, 1, 0.5, IBooleanFunction.field_223234_e_);
		builder.join(0.6462, 0.5649, 0.6462, 1, 1, 1, IBooleanFunction.field_223234_e_);
		addShapeOverride(builder, new BlockPos(1, 8, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 8, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 8, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 8, 3));
		
		// At y=9 the depth runs from 0.025 to 0.8054, so the edge cell no longer reaches either
		// end of its z range.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.025, 1, 1, 0.8054);
		addShapeOverride(builder, new BlockPos(2, 9, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 9, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 9, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 9, 2));
		
		builder = new OrientedVoxelShapeBuilder(0.025, 0, 0.025, 1, 1, 1);
		// The corner base starts at 0.025 on x and z, and two full-height boxes are joined with
		// the second constant, one at the cell's low corner up to 0.475 and one from 0.8054 up to
		// 1 on both axes.
		builder.join(0, 0, 0, 0.475, 1, 0.475, IBooleanFunction.field_223234_e_);
		builder.join(0.8054, 0, 0.8054, 1, 1, 1, IBooleanFunction.field_223234_e_);
		addShapeOverride(builder, new BlockPos(1, 9, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 9, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 9, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 9, 3));
		
		// Top layer, y=10: edge cells start at z 0.2342.
		builder = new OrientedVoxelShapeBuilder(0, 0, 0.2342, 1, 1, 1);
		addShapeOverride(builder, new BlockPos(2, 10, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 10, 2));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(2, 10, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 10, 2));
		
		builder = new OrientedVoxelShapeBuilder(0.2342, 0, 0.2342, 1, 1, 1);
		// The y=10 corner starts at 0.2342 on both x and z, with one full-height box from 0 to 0.5
		// joined using the second constant, following the same four-step rotation as every group.
		builder.join(0, 0, 0, 0.5, 1, 0.5, IBooleanFunction.field_223234_e_);
		addShapeOverride(builder, new BlockPos(1, 10, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 10, 1));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(3, 10, 3));
		addShapeOverride(builder.rotateAllShapesClockwise(), new BlockPos(1, 10, 3));
	}
}
