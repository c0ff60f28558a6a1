// Stand-in for MissPermission-pro 1.0.x (not served): permissions already granted succeed at once; the others are
// requested from the activity through a headless fragment and answered from the result.
package vip.ruoyun.permission.pro;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MissPermission {

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    static boolean granted(FragmentActivity activity, List<String> permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final List<String> permissions = new ArrayList<>();

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder permission(String permission) {
            permissions.add(permission);
            return this;
        }

        // The system's own request dialog is shown here, with no explanation dialog before it, so
        // its message, title and style are not needed.
        public Builder msg(String msg) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder style(int style) {
            return this;
        }

        public void check(PermissionRequest.PermissionListener listener) {
            PermissionRequest request = new PermissionRequest(permissions);
            if (granted(activity, permissions)) {
                listener.onSuccess(request);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.request = request;
            fragment.listener = listener;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionRequest request;
        PermissionRequest.PermissionListener listener;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onResult());

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // made again after the activity was; the request went with the old one
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(request.permissions.toArray(new String[0]));
        }

        private void onResult() {
            if (listener == null) return;
            if (granted(requireActivity(), request.permissions)) listener.onSuccess(request);
            else listener.onFailure(request);
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
