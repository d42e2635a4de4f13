/*
 * Slave-half tile entity of the TDMG workbench double block; it adds nothing to its base class and
 * only binds the workbench's registered slave tile entity type.
 */
package com.github.gardelio.wingsoffreedom.common.block.tdmg_workbench;

import com.github.gardelio.lyonheart.common.block.base.double_block.DoubleBlockSlaveTileEntity;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class TDMGWorkbenchSlaveTileEntity extends DoubleBlockSlaveTileEntity {

    public TDMGWorkbenchSlaveTileEntity() {
        super(WOFInit.TileEntityType.TDMG_WORKBENCH_SLAVE);
    }

}
