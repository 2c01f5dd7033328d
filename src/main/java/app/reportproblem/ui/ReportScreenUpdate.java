/*
 * Restart callback that re-runs ReportProblemScreensKt.supportInformationSection with the captured
 * support information, onGoBack callback and changed flags. The composer arrives as the first
 * argument, and the second argument is ignored.
 */
package app.reportproblem.ui;

import kotlin.Unit;

import app.support3.SupportInformation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

public final class ReportScreenUpdate implements Function2<Object, Object, Object> {
    public final int classId;
    public final int $$changed;
    public final SupportInformation $supportInformation;
    public final Function0 $onGoBack;

    public ReportScreenUpdate(SupportInformation supportInformation, Function0 function0, int changed, int classId) {
        this.classId = classId;
        this.$supportInformation = supportInformation;
        this.$onGoBack = function0;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int i2;
        // classId picks a case, but case 0 and every other value make the identical call and
        // return Unit.INSTANCE.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // ORing 1 sets bit 0 of the changed flags, which the Compose runtime treats as a
                // forced recomposition, before updateChangedFlags adjusts the rest.
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportProblemScreensKt.supportInformationSection(this.$supportInformation, this.$onGoBack, composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportProblemScreensKt.supportInformationSection(this.$supportInformation, this.$onGoBack, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
