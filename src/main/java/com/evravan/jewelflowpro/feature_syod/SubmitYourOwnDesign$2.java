package com.evravan.jewelflowpro.feature_syod;

import android.view.View;

import com.esafirm.imagepicker.model.Image;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.common.interfaces.OnMultiFileUploadListener;
import com.evravan.jewelflowpro.common.models.MultiFileUploadHelper;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.aws.AwsMultiFileUploader;

import java.io.File;
import java.util.ArrayList;

/**
 * The submit button: a valid form has its photos uploaded (names "android_" + user id + "-" + a
 * random number + ".jpeg", under uploads/syod_images), then the upload listener of the company's
 * form variant (setting syod_form_style) sends the enquiry.
 */
class SubmitYourOwnDesign$2 implements View.OnClickListener {
    final SubmitYourOwnDesign owner;

    SubmitYourOwnDesign$2(SubmitYourOwnDesign owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.validate()) return;
        String style = SingletonClass.getinstance().settings.get("syod_form_style");
        OnMultiFileUploadListener listener;
        if ("rohtak".equalsIgnoreCase(style)) {
            listener = new FileUploadRohtakListener(this);
        } else if ("veera".equalsIgnoreCase(style)) {
            listener = new FileUploadVeeraListener(this);
        } else {
            listener = new FileUploadListener(this);
        }
        owner.fileNameString = "";
        ArrayList<MultiFileUploadHelper> files = new ArrayList<>();
        for (Image image : owner.images) {
            MultiFileUploadHelper helper = new MultiFileUploadHelper();
            helper.fileName = "android_" + SingletonClass.getinstance().userId + "-" + Common.init().genRandomNumber() + ".jpeg";
            helper.file = new File(image.getPath());
            helper.awsPath = SingletonClass.getinstance().BUCKET_NAME + "/" + Constants.company_code + "/uploads/syod_images";
            files.add(helper);
            owner.fileNameString += helper.fileName + "@@";
        }
        if (files.isEmpty()) {
            listener.onAllFileUpload();
        } else {
            AwsMultiFileUploader.setMultiFileToUploadWithCompress(owner, files, listener);
        }
    }
}
