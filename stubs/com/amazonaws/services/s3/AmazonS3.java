// Stand-in for the AWS Mobile SDK (AmazonS3): the S3 client interface that TransferUtility works
// through. The objects live on the stub server under <saral.server>s3/<bucket>/<key>.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {

    /** Sets the region of the buckets this client talks to. */
    void setRegion(Region region);
}
