package theme;

import graphics.OffsetFactory;

/**
 * Three accent colors, all set during class initialization. Reading any one field runs the whole
 * static block.
 */
public abstract class ExtendedColorTokens {
    public static final long accentOne;
    public static final long accentTwo;
    public static final long accentThree;

    static {
        OffsetFactory.fromLong(4293456379L);
        // Many of these literals exceed Integer.MAX_VALUE, so they must stay long literals with
        // the L suffix.
        accentOne = OffsetFactory.fromLong(4292142072L);
        OffsetFactory.fromLong(4290761215L);
        accentTwo = OffsetFactory.fromLong(4287870207L);
        OffsetFactory.fromLong(4284584191L);
        OffsetFactory.fromLong(4281040895L);
        OffsetFactory.fromLong(4280249328L);
        OffsetFactory.fromLong(4279916244L);
        OffsetFactory.fromLong(4293721589L);
        OffsetFactory.fromLong(4291951333L);
        OffsetFactory.fromLong(4280468830L);
        OffsetFactory.fromLong(4279673674L);
        OffsetFactory.fromLong(4294966251L);
        accentThree = OffsetFactory.fromLong(4294898631L);
        OffsetFactory.fromLong(4294286859L);
        OffsetFactory.fromLong(4292441862L);
        OffsetFactory.fromLong(4294898418L);
        OffsetFactory.fromLong(4294894306L);
        OffsetFactory.fromLong(4293870660L);
        OffsetFactory.fromLong(4292617766L);
        OffsetFactory.fromLong(4294637055L);
        OffsetFactory.fromLong(4294174975L);
        OffsetFactory.fromLong(4289222135L);
        OffsetFactory.fromLong(4287837162L);
        OffsetFactory.fromLong(4294704382L);
        OffsetFactory.fromLong(4294046969L);
        OffsetFactory.fromLong(4293521141L);
        OffsetFactory.fromLong(4292732143L);
        OffsetFactory.fromLong(4291351264L);
        OffsetFactory.fromLong(4287930547L);
        OffsetFactory.fromLong(4285232776L);
        OffsetFactory.fromLong(4284771195L);
        OffsetFactory.fromLong(4283390055L);
        OffsetFactory.fromLong(4281744973L);
        OffsetFactory.fromLong(4281152837L);
        OffsetFactory.fromLong(4279638821L);
    }
}
