package remote.model;

import androidx.annotation.RecentlyNonNull;

import model.ModelType;

import com.google.android.gms.internal.mlkit_common.w0_2;
import com.google.android.gms.internal.mlkit_common.x0_2;

import util.ObjectUtils;

import java.util.EnumMap;

public abstract class RemoteModel {
    private String modelName;
    private base.BaseModel baseModel;
    private ModelType modelType;

    static {
        new EnumMap(base.BaseModel.class);
        new EnumMap(base.BaseModel.class);
    }

    /**
     * Equality uses modelName, baseModel and modelType. hashCode must hash exactly these three
     * fields so that equal models produce equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteModel)) {
            return false;
        }
        RemoteModel remoteModel = (RemoteModel) obj;
        return ObjectUtils.equal(this.modelName, remoteModel.modelName) && ObjectUtils.equal(this.baseModel, remoteModel.baseModel) && ObjectUtils.equal(this.modelType, remoteModel.modelType);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.modelName, this.baseModel, this.modelType);
    }

    /**
     * Lists the same three fields that equals and hashCode compare.
     */
    @Override
    @RecentlyNonNull
    public String toString() {
        w0_2 helper = x0_2.a("RemoteModel");
        helper.a("modelName", this.modelName);
        helper.a("baseModel", this.baseModel);
        helper.a("modelType", this.modelType);
        return helper.toString();
    }
}
