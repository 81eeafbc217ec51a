package com.ibm.storage.common.meta.client;

import java.util.Observer;

/**
 * Receives the MetaMessages of a MetaProviderClient.
 */
public interface MetaMessageListener extends Observer {
}
