package cn.velvinor.knowledge;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velvinor.fragment.KnowledgeFragment;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

/**
 * Knowledge library screen opened by OpenKnowledgeAction: it hosts KnowledgeFragment, whose back
 * button finishes this activity.
 */
public class KnowledgeActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layouts.knowledge_root_layout);

        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag(KnowledgeFragment.class.getName()) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(Resources2.Ids.root_layout, new KnowledgeFragment(), KnowledgeFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }
}
