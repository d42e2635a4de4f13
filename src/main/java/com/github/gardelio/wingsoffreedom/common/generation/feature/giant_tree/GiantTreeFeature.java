/*
 * Grows one giant tree at a given position in a single generation call. It first checks the
 * ground, then scans a square column around the stem before setting any block, so a blocked site
 * is rejected with nothing placed. It then places, in order, the tapering stem, angled roots, dirt
 * and grass under stem and roots, tilted branches with sub-branches, up to three outward passes of
 * leaves, and a leaf cone above the top. Each stage draws its sizes and counts from the config's
 * random getters, and leaf passes grow from positions the branch stage collects.
 */
package com.github.gardelio.wingsoffreedom.common.generation.feature.giant_tree;

import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.helper.GenerationHelper;
import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.material.Material;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GiantTreeFeature extends Feature<GiantTreeFeatureConfig>
{
	/**
	 * Offsets from a 5 by 5 square with its four corners removed, giving 21 positions; they are
	 * added to the block below each root segment to mark the dirt underneath.
	 */
	protected static final BlockPos[] DIRT_POSITIONS_BELOW_ROOT_SEGMENT = getSmallCirclePositions();
	
	public GiantTreeFeature(Codec<GiantTreeFeatureConfig> codec)
	{
		super(codec);
	}
	
	/**
	 * Returns false only before any block is placed: when a config block is null, the block below
	 * is not grass or dirt, or the scan finds an obstacle. Otherwise it builds the whole tree and
	 * returns true.
	 */
	@Override
	public boolean func_241855_a(ISeedReader world, ChunkGenerator chunkGenerator, Random rand, BlockPos pos, GiantTreeFeatureConfig config)
	{
		Block logBlock = config.getLogBlock();
		Block leavesBlock = config.getLeavesBlock();
		Block rootBlock = config.getRootBlock();
		
		if(logBlock == null || leavesBlock == null || rootBlock == null)
			return false;
		
		if(canSupportTreeCenter(world.func_180495_p(pos.func_177977_b())))
		{
			
			//	Initial examination
			
			HashSet<BlockPos> dirtPositions = new HashSet<>();
			List<BlockPos> stemPositions = new LinkedList<BlockPos>();
			// The scan reaches past the stem by the minimum tree distance; with stem radius 3 and
			// distance 2 it covers offsets -6 to 6.
			int searchRadius = (int)(config.getStemRadius() + config.getMinDistanceToOtherTrees() + 1);
			// The 0.5 widens the disc to cover whole blocks; radius 3 gives 12.25, so offsets like
			// (3,2) with 13 are left out.
			float stemRadiusSquare = (config.getStemRadius() + 0.5f) * (config.getStemRadius() + 0.5f);
			int treeHeight = config.getRandomHeight(rand);
			
			//	Search the area around the stem
			for(int x = -searchRadius; x <= searchRadius; x++)
				for(int z = -searchRadius; z <= searchRadius; z++)
					//	Search Y layers
					for(int y = 0; y < treeHeight; y++)
					{
						BlockPos currentPos = pos.func_177982_a(x, y, z);
						int distToCurrentPosSquare = x * x + z * z;
						
						//	Abort if another tree is in the way
						if(world.func_180495_p(currentPos).func_203425_a(logBlock) || world.func_180495_p(currentPos).func_203425_a(rootBlock))
							return false;
						
						// Shrinks the radius linearly from convergence start to the top; with
						// start 10 and height 30, y = 20 gives 3.5 * (1 - 10/20) = 1.75. Below the
						// start the factor exceeds 1, so the test below relies on the y check
						// instead.
						float convergingRadius = (config.getStemRadius() + 0.5f) * (1 - ((float)(y - config.getConvergenceStartHeight()) / (treeHeight - config.getConvergenceStartHeight())));
						
						// Positions inside the search square but outside the stem disc are still
						// scanned for other trees but never become stem.
						if(distToCurrentPosSquare <= stemRadiusSquare && (y < config.getConvergenceStartHeight() || (distToCurrentPosSquare <= convergingRadius * convergingRadius)))
						{
							//	Check if block is not replaceable
							if(!canBeReplacedByStem(world.func_180495_p(currentPos)))
								return false;
							// Positions are only collected here; placement waits until the whole
							// scan has passed, so an early return leaves the world untouched.
							stemPositions.add(currentPos);
							
							if(y == 0)
								dirtPositions.add(currentPos.func_177977_b());
						}
					}
			
			
			//	Place stem
			
			for(BlockPos stemPos : stemPositions)
				world.func_180501_a(stemPos, logBlock.func_176223_P(), 19);
			
			
			// Place roots
			
			int numOfRoots = config.getRandomRootNum(rand);
			// Roots are spread evenly around the stem, starting from a random angle.
			float angleBetweenRoots = 360f / numOfRoots;
			float angleOffset = (rand.nextFloat() * 360);
			
			//	Place segments
			int lineLength = 2 * (config.getStemRadius() + 1) + config.getRootLength();
			for(int i = 0; i < numOfRoots; i++)
			{
				// Each root is jittered by up to a tenth of the spacing either way.
				float angle = AdvancedMathHelper.toRadians(angleOffset + ((i - 0.1f + rand.nextFloat() * 0.2f) * angleBetweenRoots));
				// The unit direction is scaled by 100 before rounding so the integer vector keeps
				// the angle's precision.
				Vector3d direction = new Vector3d(MathHelper.func_76134_b(angle), 0, MathHelper.func_76126_a(angle)).func_186678_a(100);
				List<BlockPos> linePositions = GenerationHelper.getPositionsInLine(pos, 
						new Vector3i(Math.round(direction.field_72450_a), Math.round(direction.field_72448_b), Math.round(direction.field_72449_c)), 
						(currentPos, numOfBlocksAdded) -> (numOfBlocksAdded >= lineLength));
				
				// Each row holds the lower and upper y offsets for one root segment, and the
				// number of rows caps how many segments a root gets.
				int[][] randomRootBounds = config.getRandomRootHeightBounds(rand);
				
				int numOfPlacedRootSegments = 0;
				//	Place roots segments
				for(BlockPos rootPos : linePositions)
				{
					//	Skip positions inside the stem
					if(world.func_180495_p(rootPos).func_177230_c() == logBlock)
						continue;
					
					// Fills offsets from the first bound up to, but not including, the second.
					for(int yRoot = randomRootBounds[numOfPlacedRootSegments][0]; yRoot < randomRootBounds[numOfPlacedRootSegments][1]; yRoot++)
						world.func_180501_a(rootPos.func_177981_b(yRoot), rootBlock.func_176223_P(), 19);
					
					rootPos = rootPos.func_177977_b();
					for(BlockPos circlePos : DIRT_POSITIONS_BELOW_ROOT_SEGMENT)
						dirtPositions.add(rootPos.func_177971_a(circlePos));
					
					numOfPlacedRootSegments++;
					if(numOfPlacedRootSegments >= randomRootBounds.length)
						break;
				}
			}
			
			//	Place dirt and grass blocks below
			for(BlockPos dirtPos : dirtPositions)
			{
				// The top dirt block becomes grass only when the block above does not present a
				// solid bottom face.
				boolean placeGrass = !world.func_180495_p(dirtPos.func_177984_a()).func_224755_d(world, dirtPos.func_177984_a(), Direction.DOWN);
				
				BlockState stateBelow = world.func_180495_p(dirtPos);
				// Fills downward while the current block lacks a solid top face or is grass, never
				// at y 5 or below, turning only the first filled block into grass.
				while(dirtPos.func_177956_o() > 5 && (!stateBelow.func_224755_d(world, dirtPos, Direction.UP) || stateBelow.func_203425_a(Blocks.field_196658_i)))
				{
					world.func_180501_a(dirtPos, placeGrass ? Blocks.field_196658_i.func_176223_P() : Blocks.field_150346_d.func_176223_P(), 19);
					dirtPos = dirtPos.func_177977_b();
					stateBelow = world.func_180495_p(dirtPos);
					placeGrass = false;
				}
			}
			
			
			//	Place branches
			
			HashSet<BlockPos> leaveOriginPositions = new HashSet<>();
			int[][] randomBranchConfigs = config.getRandomBranchConfigs(rand);
			// Splits the height between the branch margins into equal layers; height 30 with
			// margins 8 and 4 and three layers gives 6 blocks per layer.
			float layerDistance = ((float)(treeHeight - config.getBranchDistToGround() - config.getBranchDistToTop()) / randomBranchConfigs.length);
			float randomAngleOffset = (rand.nextFloat() * 360);
			
			//	Place branches layers
			for(int layerIndex = 0; layerIndex < randomBranchConfigs.length; layerIndex++)
			{
				float layerBaseHeight = config.getBranchDistToGround() + (layerIndex + 0.5f) * layerDistance;
				int randomNumOfBranches = randomBranchConfigs[layerIndex][0];
				float angleBetweenBranches = 360f / randomNumOfBranches;
				
				//	Place branches
				for(int branchIndex = 0; branchIndex < randomNumOfBranches; branchIndex++)
				{
					// The start height varies by up to 0.4 of a layer either way; layer 0 above
					// starts 9 to 13 blocks up.
					BlockPos branchStartPos = pos.func_177981_b(Math.round(layerBaseHeight + ((-0.4f + rand.nextFloat() * 0.8f) * layerDistance)));
					
					float branchAngle = AdvancedMathHelper.toRadians(randomAngleOffset + ((branchIndex - 0.1f + rand.nextFloat() * 0.2f) * angleBetweenBranches));
					int branchLength = Math.round((float)randomBranchConfigs[layerIndex][1] * (0.9f + rand.nextFloat() * 0.2f));
					// Adds an upward tilt between 0 and 20 on the scaled vector.
					Vector3i branchDirection = new Vector3i(MathHelper.func_76134_b(branchAngle) * 100, 0.2d * rand.nextDouble() * 100, MathHelper.func_76126_a(branchAngle) * 100);
					boolean subBranchPositiveAngle = rand.nextBoolean();
					int minDistToNextSubBranch = 0;
					
					int numOfPlacedBranchBlocks = 0;
					
					//	Place branches segments
					for(BlockPos branchBlockPos : GenerationHelper.getPositionsInLine(branchStartPos, branchDirection, (currentPos, numOfBlocksAdded) -> (numOfBlocksAdded >= branchLength * 2)))
					{
						//	Check if block is not replaceable
						if(canBeReplacedByStem(world.func_180495_p(branchBlockPos)))
						{
							//	Place branch block
							world.func_180501_a(branchBlockPos, rootBlock.func_176223_P(), 19);
							
							//	Remember the first placed block and register leave origin positions
							if(numOfPlacedBranchBlocks == 0)
								branchStartPos = branchBlockPos;
							// Only the outer half of a branch seeds leaves.
							if(numOfPlacedBranchBlocks >= 0.5f * branchLength)
								leaveOriginPositions.add(branchBlockPos);
							
							numOfPlacedBranchBlocks++;
						}
						else if(numOfPlacedBranchBlocks > 0)
							break;
						
						
						//	Place sub branch
						
						if(minDistToNextSubBranch == 0 && numOfPlacedBranchBlocks >= 0.25f * branchLength && numOfPlacedBranchBlocks <= branchLength * 0.9f && rand.nextFloat() > 0.25f)
						{
							// Turns 40 to 80 degrees away from the branch, to the side given by
							// the flag.
							float subBranchAngle = branchAngle + ((subBranchPositiveAngle ? 1 : -1) * AdvancedMathHelper.toRadians(40f + rand.nextFloat() * 40f));
							Vector3i subBranchDirection = new Vector3i(MathHelper.func_76134_b(subBranchAngle) * 100, (0.1d + 0.3d * rand.nextDouble()) * 100, MathHelper.func_76126_a(subBranchAngle) * 100);
							// Sub-branches are 20 to 30 percent of the branch length.
							int subBranchLength = Math.round((float)branchLength * (0.2f + rand.nextFloat() * 0.1f));
							
							int numOfPlacedSubBranchBlocks = 0;
							
							//	Place sub branches segments
							for(BlockPos subBranchBlockPos : GenerationHelper.getPositionsInLine(branchBlockPos, subBranchDirection, (currentPos, numOfBlocksAdded) -> (numOfBlocksAdded >= subBranchLength * 2)))
							{
								//	Check if block is not replaceable
								if(canBeReplacedByStem(world.func_180495_p(subBranchBlockPos)))
								{
									//	Place sub branch block
									world.func_180501_a(subBranchBlockPos, rootBlock.func_176223_P(), 19);
									
									leaveOriginPositions.add(subBranchBlockPos);
									
									numOfPlacedSubBranchBlocks++;
								}
								else if(numOfPlacedSubBranchBlocks > 0)
									break;
								
								// Stops once the squared distance from the fork reaches the
								// squared sub-branch length.
								if(branchBlockPos.func_177951_i(subBranchBlockPos) >= subBranchLength * subBranchLength)
									break;
							}
							
							//	Reset distance counter
							minDistToNextSubBranch = 3;
							// Alternates the side so consecutive sub-branches fan out both ways.
							subBranchPositiveAngle = !subBranchPositiveAngle;
						}
						else
							minDistToNextSubBranch = Math.max(minDistToNextSubBranch - 1, 0);
						
						// The line allows twice the length in positions, but this squared-distance
						// check usually ends the branch first.
						if(branchStartPos.func_177951_i(branchBlockPos) >= branchLength * branchLength)
							break;
					}
				}
				
				// Rotates the next layer by 40 to 60 percent of this layer's spacing so branches
				// of stacked layers do not line up.
				randomAngleOffset += angleBetweenBranches * (0.4f + rand.nextFloat() * 0.2f);
			}
			
			
			//	Place branch leaves 
			
			HashSet<BlockPos> nextLeaveOriginPositions = new HashSet<>();
			// For a leaves block the boolean property is set to true; any other block is used in
			// its default state.
			BlockState leaveState = leavesBlock instanceof LeavesBlock ? leavesBlock.func_176223_P().func_206870_a(LeavesBlock.field_208495_b, true) : leavesBlock.func_176223_P();
			for(int i = 0; i < 3; i++)
			{
				// Each pass grows only from leaves placed in the previous pass, so the clusters
				// expand outward for at most three steps.
				for(BlockPos leaveOrigin : leaveOriginPositions)
					for(Direction direction : Direction.values())
						//	Shape layers
						if(((i != 1 || !(rand.nextFloat() > 0.4f)) && i < 2) || (direction != Direction.UP && direction != Direction.DOWN))
						{
							BlockPos leavePos = leaveOrigin.func_177972_a(direction);
							//	Only place leaves in air
							if(world.func_180495_p(leavePos).func_196958_f()) 
							{
								world.func_180501_a(leavePos, leaveState, 19);
								nextLeaveOriginPositions.add(leavePos);
							}
						}
				leaveOriginPositions = nextLeaveOriginPositions;
				nextLeaveOriginPositions = new HashSet<BlockPos>();
			}
			
			
			//	Place top cone
			
			int[] coneConfig = config.getRandomConeConfig(rand);
			// The first value shifts the cone base relative to the stem's top height; the second
			// and third give the cone's radius and height.
			BlockPos coneBasePos = pos.func_177981_b(treeHeight + coneConfig[0]);
			
			int radius = coneConfig[1];
			int height = coneConfig[2];
			
			//	Place cone blocks
			for(int x = -radius; x <= radius; x++)
				for(int z = -radius; z <= radius; z++)
					for(int y = 0; y <= height; y++)
					{
						BlockPos conePos = coneBasePos.func_177982_a(x, y, z);
						// Narrows from radius + 0.5 at the base to zero at the tip; radius 4 and
						// height 8 at y 4 give 2.25, and the tip keeps only the center block.
						float convergingRadius = (radius + 0.5f) * (1 - ((float)y / height));
						
						if(world.func_180495_p(conePos).func_196958_f() && x * x + z * z <= convergingRadius * convergingRadius)
							world.func_180501_a(conePos, leaveState, 19);
					}
			
			return true;
		}
		return false;
	}
	
	
	protected boolean canSupportTreeCenter(BlockState state)
	{
		// Only grass or dirt under the center lets a tree start.
		return state.func_177230_c() == Blocks.field_196658_i || state.func_177230_c() == Blocks.field_150346_d;
	}
	
	
	protected boolean canBeReplacedByStem(BlockState state)
	{
		// Stem, branch and root scanning all share this test: air, blocks with the given tag or
		// material, and water may be overwritten.
		return state.func_196958_f() || state.func_235714_a_(BlockTags.field_206952_E) || state.func_185904_a() == Material.field_151582_l || state.func_203425_a(Blocks.field_150355_j);
	}
	
	
	protected static BlockPos[] getSmallCirclePositions()
	{
		List<BlockPos> posList = new LinkedList<>();
		for(int x = -2; x <= 2; x++)
			for(int z = -2; z <= 2; z++)
				if(Math.abs(x) < 2 || Math.abs(z) < 2)
					posList.add(new BlockPos(x, 0, z));
		return posList.toArray(new BlockPos[0]);
	}
}
