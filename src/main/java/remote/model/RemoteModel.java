/*
 * Base type for remote model descriptions identified by a model name, a base model and a model
 * type. Equality, hashing and the text form all use exactly those three fields.
 */
package remote.model;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.ModelType;

import com.google.android.gms.internal.mlkit_common.zzq;
import com.google.android.gms.internal.mlkit_common.zzr;

import com.google.android.gms.common.internal.Objects;

import java.util.EnumMap;

public abstract class RemoteModel {
    private String modelName;
    private com.google.mlkit.common.sdkinternal.model.BaseModel baseModel;
    private ModelType modelType;

    static {
        new EnumMap(com.google.mlkit.common.sdkinternal.model.BaseModel.class);
        new EnumMap(com.google.mlkit.common.sdkinternal.model.BaseModel.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The instanceof test rejects null. It also lets two different subclasses compare equal
        // when their three fields match.
        if (!(obj instanceof RemoteModel)) {
            return false;
        }
        RemoteModel remoteModel = (RemoteModel) obj;
        return Objects.equal(this.modelName, remoteModel.modelName) && Objects.equal(this.baseModel, remoteModel.baseModel) && Objects.equal(this.modelType, remoteModel.modelType);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models produce equal hash
        // codes.
        return Objects.hashCode(this.modelName, this.baseModel, this.modelType);
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        // Builds the text by adding each field, under its own name, to the helper returned by
        // zzr.zzb.
        zzq helper = zzr.zzb("RemoteModel");
        helper.zza("modelName", this.modelName);
        helper.zza("baseModel", this.baseModel);
        helper.zza("modelType", this.modelType);
        return helper.toString();
    }
}
