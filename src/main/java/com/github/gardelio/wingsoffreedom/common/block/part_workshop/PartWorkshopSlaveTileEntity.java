/*
 * Tile entity of the workshop's second half, bound to the slave tile entity type; all its behavior
 * comes from the double-block slave base class.
 */
package com.github.gardelio.wingsoffreedom.common.block.part_workshop;

import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class PartWorkshopSlaveTileEntity extends DoubleBlockSlaveTileEntity {
    public PartWorkshopSlaveTileEntity() {
        super(WOFInit.TileEntityType.PART_WORKSHOP_SLAVE);
    }
}
