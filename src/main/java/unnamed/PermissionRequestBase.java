/*
 * Base for one stage in a chained permission flow. Each stage builds its own PermissionRequest and
 * PermissionRequester2 around the shared PermissionBuilder. finish either starts nextStage or, at
 * the end of the chain, reports the combined result through the builder's callback. Stages are
 * linked by assigning nextStage.
 */
package unnamed;

import android.Manifest;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请基类
 */
public abstract class PermissionRequestBase implements PermissionStage {
    /**
     * 权限发起类
     */
    public PermissionRequester2 requester;
    /**
     * 权限请求类
     */
    public PermissionRequest request;
    /**
     * 权限申请构造类
     */
    public PermissionBuilder permissionBuilder;
    /**
     * 下一步动作类
     */
    public PermissionStage nextStage;

    public PermissionRequestBase(PermissionBuilder permissionBuilder) {
        this.permissionBuilder = permissionBuilder;
        // Both helpers get this stage and the same builder, so they work on the builder's shared
        // permission lists.
        this.request = new PermissionRequest(permissionBuilder, this);
        this.requester = new PermissionRequester2(this.permissionBuilder, this);
    }

    @Override
    public PermissionRequest getRequest() {
        return request;
    }

    @Override
    public PermissionRequester2 getRequester() {
        return requester;
    }

    // ------ 权限授权完成的回调处理 ------

    /**
     * 权限检测完成
     * 有下一步动作时交给下一步，否则把{@link PermissionBuilder#OooOO0o}、{@link PermissionBuilder#OooOOO0}
     * 和{@link PermissionBuilder#OooO0o0}汇总为未授予的权限并回调结果
     */
    @Override
    public void finish() {
        if (nextStage != null) {
            nextStage.request();
        } else {
            // Three builder lists make up the not-granted set. It is a list, not a set, so a
            // permission found in more than one of them appears more than once.
            List<String> permissionsTemp = new ArrayList<>();
            permissionsTemp.addAll(permissionBuilder.OooOO0o);
            permissionsTemp.addAll(permissionBuilder.OooOOO0);
            permissionsTemp.addAll(permissionBuilder.OooO0o0);

            if (permissionBuilder.OooO0o) {
                // 后台定位权限单独检查
                if (PermissionUtils2.hasPermission(permissionBuilder.OooO00o, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // 已授予则加入授权列表
                    permissionBuilder.OooOO0O.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                } else {
                    // 否则计入未授予列表
                    permissionsTemp.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }

            // The first argument is true only when nothing is left ungranted. The granted list is
            // passed as a copy. Example: OooOO0o holds CAMERA and the others are empty, giving
            // onResult(false, granted, [CAMERA]). If OooOOOo is null, no result is delivered.
            if (permissionBuilder.OooOOOo != null) {
                permissionBuilder.OooOOOo.onResult(
                        permissionsTemp.isEmpty(),
                        new ArrayList<>(permissionBuilder.OooOO0O),
                        permissionsTemp);
            }
        }
    }
}
