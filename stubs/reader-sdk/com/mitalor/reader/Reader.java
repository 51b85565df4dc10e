// Stand-in for the UHF reader SDK that runs on the handheld (not served by any package registry): only what write_uhf calls.
package com.mitalor.reader;

import com.mitalor.connect.port.SerialPortHandle;
import com.mitalor.connect.port.UhfModule;
import com.mitalor.reader.bean.config.Cmd;
import com.mitalor.reader.bean.receive.Failure;
import com.mitalor.reader.bean.receive.InventoryTag;
import com.mitalor.reader.bean.receive.Success;
import com.mitalor.reader.bean.send.InventoryConfig;
import com.mitalor.reader.bean.send.MatchConfig;
import com.mitalor.reader.bean.send.WriteConfig;
import com.mitalor.reader.util.ArrayUtils;

import java.util.Arrays;

/**
 * The reader: sends commands to the module on the connected port and hands its replies to the
 * listeners. Inventory runs rounds on its own thread; match and write answer on the caller's.
 */
public class Reader {
    private static final long ROUND_PAUSE_MS = 50;

    public interface OnSuccess {
        void onSuccess(Success success);
    }

    public interface OnFailure {
        void onFailure(Failure failure);
    }

    public interface OnInventoryTag {
        void onSuccess(InventoryTag tag);
    }

    private UhfModule module;
    private InventoryConfig inventoryConfig;
    private volatile Thread inventoryThread;

    public boolean connect(SerialPortHandle handle) {
        module = handle.open();
        return true;
    }

    public void setInventoryConfig(InventoryConfig config) {
        inventoryConfig = config;
    }

    /**
     * true starts rounds of inventory until false stops them; each round reports every tag, then
     * its end. A round once started is finished.
     */
    public synchronized void startInventory(boolean start) {
        if (!start) {
            inventoryThread = null;
            return;
        }
        if (inventoryThread != null) {
            return;
        }
        InventoryConfig config = inventoryConfig;
        Thread thread = new Thread(() -> {
            do {
                try {
                    for (byte[] epc : module.inventory()) {
                        config.getOnInventoryTag().onSuccess(new InventoryTag(ArrayUtils.bytesToHexString(epc)));
                    }
                    config.getOnInventoryTagEnd().onSuccess(new Success());
                    Thread.sleep(ROUND_PAUSE_MS);
                } catch (UhfModule.Error e) {
                    config.getOnFailure().onFailure(new Failure(Cmd.FAST_SWITCH_ANT_INVENTORY, e.getCode()));
                    inventoryThread = null;
                } catch (InterruptedException e) {
                    return;
                }
            } while (inventoryThread == Thread.currentThread());
        }, "inventory");
        inventoryThread = thread;
        thread.setDaemon(true);
        thread.start();
    }

    public void setEpcMatch(MatchConfig config, OnSuccess onSuccess, OnFailure onFailure) {
        try {
            module.match(ArrayUtils.hexStringToBytes(config.getMaskValue()));
            onSuccess.onSuccess(new Success());
        } catch (UhfModule.Error e) {
            onFailure.onFailure(new Failure(Cmd.SET_ACCESS_EPC_MATCH, e.getCode()));
        }
    }

    /**
     * Writes the word length's worth of the data (padded with zeros) into the selected tag.
     */
    public void writeTag(WriteConfig config, boolean blockWrite, OnSuccess onSuccess, OnFailure onFailure) {
        byte[] data = Arrays.copyOf(config.getWriteData(), config.getWordLength() * 2);
        try {
            module.write(ArrayUtils.hexStringToBytes(config.getPasswords()), config.getMemBank(),
                    config.getWordStartAddress(), data);
            onSuccess.onSuccess(new Success());
        } catch (UhfModule.Error e) {
            onFailure.onFailure(new Failure(blockWrite ? Cmd.BLOCK_WRITE_TAG : Cmd.WRITE_TAG, e.getCode()));
        }
    }
}
