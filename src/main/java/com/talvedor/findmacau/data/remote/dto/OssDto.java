/*
 * Declares no fields, so a serialized instance records only its class descriptor.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

/**
 * The OSS advert settings the app keeps on disk.
 */
public class OssDto implements Serializable {

    private static final long serialVersionUID = 1L;
}
