// Stand-in for the AWS Mobile SDK (TransferState): the stages of an S3 upload or download.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    /** Made, not started yet. */
    WAITING,
    /** Bytes are moving. */
    IN_PROGRESS,
    /** All bytes moved and the server accepted them. */
    COMPLETED,
    /** Stopped by an error (reported through onError first). */
    FAILED
}
