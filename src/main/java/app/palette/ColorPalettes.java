/*
 * Defines the app's fixed color tables as public static constants. Each literal goes through
 * Compose's ColorKt.Color, and the long it returns is stored by position in a SurfaceDepth (five
 * slots), Palette10 (ten slots) or Palette12 (thirteen slots). All tables are built once, during
 * class initialization. The holder classes expose only final fields, so nothing here can be
 * changed afterward. Callers read a slot directly, for example redPalette._3, so the meaning of
 * every table depends entirely on argument order in the constructor calls below.
 */
package app.palette;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Because the class is abstract it cannot be created with new; it has no instance members, and all
 * access goes through its static fields.
 */
public abstract class ColorPalettes {
    /**
     * Slots _1 through _4 repeat one literal, so only _0 differs from the rest. That _0 literal is
     * also _2 of neutralPalette12, and the repeated one is its _0. These are separate literals, so
     * editing one table leaves the other as it was.
     */
    public static final SurfaceDepth surfaceDepthLight = new SurfaceDepth(
            ColorKt.Color(4294243830L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294967295L)
        );

    /**
     * Its five literals equal slots _0 to _4 of bluePalette12, in the same order, and each is
     * larger than the one before. Both tables are written out in full, so a change made to one
     * must be repeated in the other to keep them matching.
     */
    public static final SurfaceDepth surfaceDepthDark = new SurfaceDepth(
            ColorKt.Color(4279440406L),
            ColorKt.Color(4280032801L),
            ColorKt.Color(4280822575L),
            ColorKt.Color(4281612349L),
            ColorKt.Color(4282533709L)
        );

    /**
     * Arguments are positional and all of type long, so a swapped pair still compiles and silently
     * reorders the slots. In this palette, and in each Palette10 down to yellowPalette, the values
     * fall steadily from _1 to _10.
     */
    public static final Palette10 redPalette = new Palette10(
            ColorKt.Color(4293258229L),
            ColorKt.Color(4291614956L),
            ColorKt.Color(4288262616L),
            ColorKt.Color(4284910277L),
            ColorKt.Color(4281557937L),
            ColorKt.Color(4278205598L),
            ColorKt.Color(4278202494L),
            ColorKt.Color(4278200167L),
            ColorKt.Color(4278197839L),
            ColorKt.Color(4278195511L)
        );

    public static final Palette10 pinkPalette = new Palette10(
            ColorKt.Color(4293259775L),
            ColorKt.Color(4291617535L),
            ColorKt.Color(4288267775L),
            ColorKt.Color(4284918271L),
            ColorKt.Color(4281568511L),
            ColorKt.Color(4278218751L),
            ColorKt.Color(4278213068L),
            ColorKt.Color(4278208678L),
            ColorKt.Color(4278204544L),
            ColorKt.Color(4278200153L)
        );

    public static final Palette10 purplePalette = new Palette10(
            ColorKt.Color(4293720575L),
            ColorKt.Color(4292539647L),
            ColorKt.Color(4290111998L),
            ColorKt.Color(4287684094L),
            ColorKt.Color(4285256445L),
            ColorKt.Color(4282828797L),
            ColorKt.Color(4281901002L),
            ColorKt.Color(4281237924L),
            ColorKt.Color(4280509311L),
            ColorKt.Color(4279846489L)
        );

    /**
     * This palette and indigoLightPalette share no literal and run in opposite numeric directions:
     * _1 is the largest value here but the smallest in indigoLightPalette.
     */
    public static final Palette10 indigoPalette = new Palette10(
            ColorKt.Color(4293655279L),
            ColorKt.Color(4292343264L),
            ColorKt.Color(4289784769L),
            ColorKt.Color(4287160482L),
            ColorKt.Color(4284601987L),
            ColorKt.Color(4281977956L),
            ColorKt.Color(4281246544L),
            ColorKt.Color(4280649025L),
            ColorKt.Color(4280051250L),
            ColorKt.Color(4279519011L)
        );

    public static final Palette10 orangePalette = new Palette10(
            ColorKt.Color(4294573293L),
            ColorKt.Color(4294113752L),
            ColorKt.Color(4293391288L),
            ColorKt.Color(4292472206L),
            ColorKt.Color(4291093327L),
            ColorKt.Color(4289647138L),
            ColorKt.Color(4287736371L),
            ColorKt.Color(4286287915L),
            ColorKt.Color(4284839459L),
            ColorKt.Color(4283062042L)
        );

    public static final Palette10 amberPalette = new Palette10(
            ColorKt.Color(4294966248L),
            ColorKt.Color(4294965457L),
            ColorKt.Color(4294963619L),
            ColorKt.Color(4294961526L),
            ColorKt.Color(4294959688L),
            ColorKt.Color(4294957850L),
            ColorKt.Color(4291604245L),
            ColorKt.Color(4289105425L),
            ColorKt.Color(4286606861L),
            ColorKt.Color(4284042505L)
        );

    public static final Palette10 deepOrangePalette = new Palette10(
            ColorKt.Color(4294899433L),
            ColorKt.Color(4294831571L),
            ColorKt.Color(4294695847L),
            ColorKt.Color(4294560379L),
            ColorKt.Color(4294424655L),
            ColorKt.Color(4294288931L),
            ColorKt.Color(4291069212L),
            ColorKt.Color(4288637975L),
            ColorKt.Color(4286206738L),
            ColorKt.Color(4283841036L)
        );

    public static final Palette10 brownPalette = new Palette10(
            ColorKt.Color(4294831084L),
            ColorKt.Color(4294760664L),
            ColorKt.Color(4294553778L),
            ColorKt.Color(4294347147L),
            ColorKt.Color(4294140261L),
            ColorKt.Color(4293933630L),
            ColorKt.Color(4290784818L),
            ColorKt.Color(4288423464L),
            ColorKt.Color(4286061855L),
            ColorKt.Color(4283700246L)
        );

    public static final Palette10 yellowPalette = new Palette10(
            ColorKt.Color(4294373116L),
            ColorKt.Color(4293713145L),
            ColorKt.Color(4292524788L),
            ColorKt.Color(4291270638L),
            ColorKt.Color(4290082281L),
            ColorKt.Color(4288828131L),
            ColorKt.Color(4286726838L),
            ColorKt.Color(4285085076L),
            ColorKt.Color(4283509105L),
            ColorKt.Color(4281933135L)
        );

    /**
     * Palette12's constructor takes thirteen longs, _0 through _12, and leaving one out is a
     * compile error. Values here fall from _0 to _12. Three of them also occur in bluePalette12:
     * _1, _4 and _10 here equal its _12, _10 and _5.
     */
    public static final Palette12 neutralPalette12 = new Palette12(
            ColorKt.Color(4294967295L),
            ColorKt.Color(4294572794L),
            ColorKt.Color(4294243830L),
            ColorKt.Color(4293849329L),
            ColorKt.Color(4292796643L),
            ColorKt.Color(4291678677L),
            ColorKt.Color(4290954955L),
            ColorKt.Color(4288652717L),
            ColorKt.Color(4286613651L),
            ColorKt.Color(4284968825L),
            ColorKt.Color(4283455070L),
            ColorKt.Color(4282072901L),
            ColorKt.Color(4280361767L)
    );

    /**
     * Slots _0 to _6 fit in an int and have no L suffix. From _7 on, each value is above
     * 2147483647, the largest Java int literal, so it must carry L to compile. Values rise from _0
     * to _12.
     */
    public static final Palette12 alphaBlackPalette12 = new Palette12(
            ColorKt.Color(50331647),
            ColorKt.Color(184549375),
            ColorKt.Color(436207615),
            ColorKt.Color(654311423),
            ColorKt.Color(956301311),
            ColorKt.Color(1207959551),
            ColorKt.Color(1895825407),
            ColorKt.Color(2583691263L),
            ColorKt.Color(3103784959L),
            ColorKt.Color(3388997631L),
            ColorKt.Color(3741319167L),
            ColorKt.Color(3959422975L),
            ColorKt.Color(4211081215L)
    );

    /**
     * From here through indigoLightPalette, values rise from _1 to _10, the reverse of the earlier
     * Palette10 tables. The same slot number therefore sits at opposite ends of the numeric range
     * in the two groups.
     */
    public static final Palette10 tealPalette = new Palette10(
            ColorKt.Color(4279114543L),
            ColorKt.Color(4279576647L),
            ColorKt.Color(4280170855L),
            ColorKt.Color(4280765574L),
            ColorKt.Color(4281360806L),
            ColorKt.Color(4282413247L),
            ColorKt.Color(4284976069L),
            ColorKt.Color(4287408084L),
            ColorKt.Color(4289840097L),
            ColorKt.Color(4292272368L)
    );

    /**
     * Slots _9 and _10 repeat pinkPalette's _2 and _1 literals, in reverse order.
     */
    public static final Palette10 cyanPalette = new Palette10(
            ColorKt.Color(4278527309L),
            ColorKt.Color(4278729853L),
            ColorKt.Color(4278932397L),
            ColorKt.Color(4279134167L),
            ColorKt.Color(4280778737L),
            ColorKt.Color(4282882047L),
            ColorKt.Color(4286625791L),
            ColorKt.Color(4289975551L),
            ColorKt.Color(4291617535L),
            ColorKt.Color(4293259775L)
    );

    public static final Palette10 greenPalette = new Palette10(
            ColorKt.Color(4279647307L),
            ColorKt.Color(4280243307L),
            ColorKt.Color(4280839818L),
            ColorKt.Color(4281435818L),
            ColorKt.Color(4282231254L),
            ColorKt.Color(4284595683L),
            ColorKt.Color(4286760933L),
            ColorKt.Color(4288795623L),
            ColorKt.Color(4290830058L),
            ColorKt.Color(4292931317L)
    );

    public static final Palette10 lightGreenPalette = new Palette10(
            ColorKt.Color(4279385888L),
            ColorKt.Color(4279850796L),
            ColorKt.Color(4280382265L),
            ColorKt.Color(4280846918L),
            ColorKt.Color(4281311826L),
            ColorKt.Color(4281843296L),
            ColorKt.Color(4285650575L),
            ColorKt.Color(4287684520L),
            ColorKt.Color(4290046404L),
            ColorKt.Color(4292867814L)
    );

    public static final Palette10 limePalette = new Palette10(
            ColorKt.Color(4281020939L),
            ColorKt.Color(4282403856L),
            ColorKt.Color(4283720981L),
            ColorKt.Color(4285103643L),
            ColorKt.Color(4286749729L),
            ColorKt.Color(4288658728L),
            ColorKt.Color(4289907533L),
            ColorKt.Color(4290893685L),
            ColorKt.Color(4292010652L),
            ColorKt.Color(4293258948L)
    );

    public static final Palette10 blueGreyPalette = new Palette10(
            ColorKt.Color(4281083399L),
            ColorKt.Color(4282793227L),
            ColorKt.Color(4285094673L),
            ColorKt.Color(4287396375L),
            ColorKt.Color(4289697821L),
            ColorKt.Color(4292853270L),
            ColorKt.Color(4293449075L),
            ColorKt.Color(4293582756L),
            ColorKt.Color(4294176205L),
            ColorKt.Color(4294571750L)
    );

    public static final Palette10 lightBluePalette = new Palette10(
            ColorKt.Color(4283117832L),
            ColorKt.Color(4285417996L),
            ColorKt.Color(4287520528L),
            ColorKt.Color(4289623059L),
            ColorKt.Color(4291462422L),
            ColorKt.Color(4293367827L),
            ColorKt.Color(4293963586L),
            ColorKt.Color(4294231675L),
            ColorKt.Color(4294498986L),
            ColorKt.Color(4294699728L)
    );

    public static final Palette10 bluePalette = new Palette10(
            ColorKt.Color(4282258454L),
            ColorKt.Color(4284227361L),
            ColorKt.Color(4287705140L),
            ColorKt.Color(4290264385L),
            ColorKt.Color(4292498006L),
            ColorKt.Color(4293813095L),
            ColorKt.Color(4294220445L),
            ColorKt.Color(4294754498L),
            ColorKt.Color(4294826202L),
            ColorKt.Color(4294896876L)
    );

    public static final Palette10 indigoLightPalette = new Palette10(
            ColorKt.Color(4282391647L),
            ColorKt.Color(4283901311L),
            ColorKt.Color(4285214366L),
            ColorKt.Color(4286527162L),
            ColorKt.Color(4288305615L),
            ColorKt.Color(4289952990L),
            ColorKt.Color(4290944991L),
            ColorKt.Color(4292066024L),
            ColorKt.Color(4293187057L),
            ColorKt.Color(4294175993L)
    );

    /**
     * Values rise from _0 to _12, the opposite direction to neutralPalette12. Its first five slots
     * are the same literals as surfaceDepthDark.
     */
    public static final Palette12 bluePalette12 = new Palette12(
            ColorKt.Color(4279440406L),
            ColorKt.Color(4280032801L),
            ColorKt.Color(4280822575L),
            ColorKt.Color(4281612349L),
            ColorKt.Color(4282533709L),
            ColorKt.Color(4283455070L),
            ColorKt.Color(4285758599L),
            ColorKt.Color(4288258216L),
            ColorKt.Color(4290231490L),
            ColorKt.Color(4291546834L),
            ColorKt.Color(4292796643L),
            ColorKt.Color(4293717487L),
            ColorKt.Color(4294572794L)
    );

    /**
     * Matches alphaBlackPalette12 in every slot except _6, where the literal here is larger. It
     * still fits in an int, so it has no L suffix. A change meant for both tables must be made in
     * each of them.
     */
    public static final Palette12 alphaBlackPalette12Dark = new Palette12(
            ColorKt.Color(50331647),
            ColorKt.Color(184549375),
            ColorKt.Color(436207615),
            ColorKt.Color(654311423),
            ColorKt.Color(956301311),
            ColorKt.Color(1207959551),
            ColorKt.Color(2147483632),
            ColorKt.Color(2583691263L),
            ColorKt.Color(3103784959L),
            ColorKt.Color(3388997631L),
            ColorKt.Color(3741319167L),
            ColorKt.Color(3959422975L),
            ColorKt.Color(4211081215L)
    );
}
