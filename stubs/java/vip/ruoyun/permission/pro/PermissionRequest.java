// Stand-in for MissPermission-pro 1.0.x (not served): one permission request, handed to its listener.
package vip.ruoyun.permission.pro;

import java.util.List;

public class PermissionRequest {

    public interface PermissionListener {
        void onSuccess(PermissionRequest request);

        void onFailure(PermissionRequest request);
    }

    final List<String> permissions;

    PermissionRequest(List<String> permissions) {
        this.permissions = permissions;
    }
}
