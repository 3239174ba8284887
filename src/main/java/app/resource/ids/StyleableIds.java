/*
 * Pairs int arrays of identifiers with int constants that name positions inside those arrays, so
 * code holding one array can pick an element by a named index instead of a bare number. Each
 * styleableSetX array goes with the styleableSetXIndexN constants of the same X, and every
 * constant equals the N in its own name. An index means something only against its own array,
 * because one value can sit at different positions in different arrays. Every array is in strictly
 * ascending numeric order. There are no methods, so no call order is involved.
 */
package app.resource.ids;

// Each styleableSetXIndexN constant is the position of an attribute within the styleable set of the same name.
public final class StyleableIds {
    /**
     * Each index field is a static final int set from a literal, so it is a compile-time constant
     * that javac copies into every class that reads it. After changing a value, those classes must
     * be recompiled too, or they keep the old number. Worked pairing: styleableSetFirstIndex3 is
     * 3, and styleableSetFirst[3] is 2130969005; indices 0 to 7 cover all eight elements of that
     * array.
     */
    public static final int styleableSetFirstIndex0 = 0;

    public static final int styleableSetFirstIndex1 = 1;

    public static final int styleableSetFirstIndex2 = 2;

    public static final int styleableSetFirstIndex3 = 3;

    public static final int styleableSetFirstIndex4 = 4;

    public static final int styleableSetFirstIndex5 = 5;

    public static final int styleableSetFirstIndex6 = 6;

    public static final int styleableSetFirstIndex7 = 7;

    /**
     * Two constants cover both elements of styleableSetSecond: index 0 reads 2130969263 and index
     * 1 reads 2130969264.
     */
    public static final int styleableSetSecondIndex0 = 0;

    public static final int styleableSetSecondIndex1 = 1;

    public static final int styleableSetThirdIndex0 = 0;

    public static final int styleableSetThirdIndex1 = 1;

    public static final int styleableSetThirdIndex2 = 2;

    public static final int styleableSetThirdIndex3 = 3;

    public static final int styleableSetThirdIndex4 = 4;

    public static final int styleableSetThirdIndex5 = 5;

    public static final int styleableSetThirdIndex6 = 6;

    /**
     * A one-element set needs only index 0, which reads 2130969156 from styleableSetFourth; any
     * index of 1 or more on that array would throw ArrayIndexOutOfBoundsException.
     */
    public static final int styleableSetFourthIndex0 = 0;

    /**
     * Seventeen constants, 0 through 16, name positions in the Fifth set; Index0 reads 16843039
     * and Index16 reads 2130969513.
     */
    public static final int styleableSetFifthIndex0 = 0;

    public static final int styleableSetFifthIndex1 = 1;

    public static final int styleableSetFifthIndex2 = 2;

    public static final int styleableSetFifthIndex3 = 3;

    public static final int styleableSetFifthIndex4 = 4;

    public static final int styleableSetFifthIndex5 = 5;

    public static final int styleableSetFifthIndex6 = 6;

    public static final int styleableSetFifthIndex7 = 7;

    public static final int styleableSetFifthIndex8 = 8;

    public static final int styleableSetFifthIndex9 = 9;

    public static final int styleableSetFifthIndex10 = 10;

    public static final int styleableSetFifthIndex11 = 11;

    public static final int styleableSetFifthIndex12 = 12;

    public static final int styleableSetFifthIndex13 = 13;

    public static final int styleableSetFifthIndex14 = 14;

    public static final int styleableSetFifthIndex15 = 15;

    public static final int styleableSetFifthIndex16 = 16;

    /**
     * styleableSetSixth holds 42 elements, and these constants name positions 0 through 41 of it.
     * Index37 reads 2130969513, but the same value sits at position 16 of styleableSetFifth, so a
     * Sixth index must be used only with the Sixth array.
     */
    public static final int styleableSetSixthIndex0 = 0;

    public static final int styleableSetSixthIndex1 = 1;

    public static final int styleableSetSixthIndex2 = 2;

    public static final int styleableSetSixthIndex3 = 3;

    public static final int styleableSetSixthIndex4 = 4;

    public static final int styleableSetSixthIndex5 = 5;

    public static final int styleableSetSixthIndex6 = 6;

    public static final int styleableSetSixthIndex7 = 7;

    public static final int styleableSetSixthIndex8 = 8;

    public static final int styleableSetSixthIndex9 = 9;

    public static final int styleableSetSixthIndex10 = 10;

    public static final int styleableSetSixthIndex11 = 11;

    public static final int styleableSetSixthIndex12 = 12;

    public static final int styleableSetSixthIndex13 = 13;

    public static final int styleableSetSixthIndex14 = 14;

    public static final int styleableSetSixthIndex15 = 15;

    public static final int styleableSetSixthIndex16 = 16;

    public static final int styleableSetSixthIndex17 = 17;

    public static final int styleableSetSixthIndex18 = 18;

    public static final int styleableSetSixthIndex19 = 19;

    public static final int styleableSetSixthIndex20 = 20;

    public static final int styleableSetSixthIndex21 = 21;

    public static final int styleableSetSixthIndex22 = 22;

    public static final int styleableSetSixthIndex23 = 23;

    public static final int styleableSetSixthIndex24 = 24;

    public static final int styleableSetSixthIndex25 = 25;

    public static final int styleableSetSixthIndex26 = 26;

    public static final int styleableSetSixthIndex27 = 27;

    public static final int styleableSetSixthIndex28 = 28;

    public static final int styleableSetSixthIndex29 = 29;

    public static final int styleableSetSixthIndex30 = 30;

    public static final int styleableSetSixthIndex31 = 31;

    public static final int styleableSetSixthIndex32 = 32;

    public static final int styleableSetSixthIndex33 = 33;

    public static final int styleableSetSixthIndex34 = 34;

    public static final int styleableSetSixthIndex35 = 35;

    public static final int styleableSetSixthIndex36 = 36;

    public static final int styleableSetSixthIndex37 = 37;

    /**
     * Numbering steps from 37 to 39 here. Position 38 of styleableSetSixth still exists and holds
     * 2130969516. The constants name real positions rather than counting themselves, so Index39
     * reads 2130969548 and Index41 reads the final element, 2130969680.
     */
    public static final int styleableSetSixthIndex39 = 39;

    public static final int styleableSetSixthIndex40 = 40;

    public static final int styleableSetSixthIndex41 = 41;

    /**
     * Seven constants match the seven elements of styleableSetSeventh; Index4 reads 2130969511, a
     * value that also sits at position 1 of styleableSetNineteenth.
     */
    public static final int styleableSetSeventhIndex0 = 0;

    public static final int styleableSetSeventhIndex1 = 1;

    public static final int styleableSetSeventhIndex2 = 2;

    public static final int styleableSetSeventhIndex3 = 3;

    public static final int styleableSetSeventhIndex4 = 4;

    public static final int styleableSetSeventhIndex5 = 5;

    public static final int styleableSetSeventhIndex6 = 6;

    public static final int styleableSetEighthIndex0 = 0;

    public static final int styleableSetEighthIndex1 = 1;

    public static final int styleableSetNinthIndex0 = 0;

    public static final int styleableSetNinthIndex1 = 1;

    public static final int styleableSetNinthIndex2 = 2;

    public static final int styleableSetTenthIndex0 = 0;

    public static final int styleableSetTenthIndex1 = 1;

    public static final int styleableSetTenthIndex2 = 2;

    public static final int styleableSetTenthIndex3 = 3;

    public static final int styleableSetTenthIndex4 = 4;

    public static final int styleableSetTenthIndex5 = 5;

    public static final int styleableSetTenthIndex6 = 6;

    public static final int styleableSetTenthIndex7 = 7;

    public static final int styleableSetTenthIndex8 = 8;

    public static final int styleableSetTenthIndex9 = 9;

    /**
     * After Index9 the numbering resumes at 13, matching positions in the 20-element
     * styleableSetTenth rather than a running count: Index13 reads 2130969502 and Index19 reads
     * the last element, 2130969717. Positions 10 to 12 and 17 still hold values, so inserting into
     * the array shifts every later named position.
     */
    public static final int styleableSetTenthIndex13 = 13;

    public static final int styleableSetTenthIndex14 = 14;

    public static final int styleableSetTenthIndex15 = 15;

    public static final int styleableSetTenthIndex16 = 16;

    public static final int styleableSetTenthIndex18 = 18;

    public static final int styleableSetTenthIndex19 = 19;

    public static final int styleableSetEleventhIndex0 = 0;

    public static final int styleableSetEleventhIndex1 = 1;

    public static final int styleableSetTwelfthIndex0 = 0;

    public static final int styleableSetTwelfthIndex1 = 1;

    public static final int styleableSetThirteenthIndex0 = 0;

    public static final int styleableSetThirteenthIndex1 = 1;

    public static final int styleableSetThirteenthIndex2 = 2;

    public static final int styleableSetThirteenthIndex3 = 3;

    /**
     * styleableSetThirteenth has 26 elements, and its constants come in runs 0–3, 7–12, 19–21 and
     * 24–25. Index7 reads 2130969005 and Index25 reads the last element, 2130969772, so each
     * number must keep tracking the array when entries are added or removed.
     */
    public static final int styleableSetThirteenthIndex7 = 7;

    public static final int styleableSetThirteenthIndex8 = 8;

    public static final int styleableSetThirteenthIndex9 = 9;

    public static final int styleableSetThirteenthIndex10 = 10;

    public static final int styleableSetThirteenthIndex11 = 11;

    public static final int styleableSetThirteenthIndex12 = 12;

    public static final int styleableSetThirteenthIndex19 = 19;

    public static final int styleableSetThirteenthIndex20 = 20;

    public static final int styleableSetThirteenthIndex21 = 21;

    public static final int styleableSetThirteenthIndex24 = 24;

    public static final int styleableSetThirteenthIndex25 = 25;

    public static final int styleableSetFourteenthIndex0 = 0;

    public static final int styleableSetFifteenthIndex0 = 0;

    public static final int styleableSetFifteenthIndex1 = 1;

    public static final int styleableSetSixteenthIndex0 = 0;

    public static final int styleableSetSixteenthIndex1 = 1;

    public static final int styleableSetSixteenthIndex2 = 2;

    public static final int styleableSetSeventeenthIndex0 = 0;

    public static final int styleableSetEighteenthIndex0 = 0;

    public static final int styleableSetEighteenthIndex1 = 1;

    public static final int styleableSetEighteenthIndex2 = 2;

    public static final int styleableSetEighteenthIndex3 = 3;

    public static final int styleableSetEighteenthIndex4 = 4;

    public static final int styleableSetEighteenthIndex5 = 5;

    public static final int styleableSetEighteenthIndex6 = 6;

    public static final int styleableSetEighteenthIndex7 = 7;

    public static final int styleableSetEighteenthIndex8 = 8;

    public static final int styleableSetEighteenthIndex9 = 9;

    public static final int styleableSetEighteenthIndex10 = 10;

    public static final int styleableSetEighteenthIndex11 = 11;

    public static final int styleableSetEighteenthIndex12 = 12;

    public static final int styleableSetEighteenthIndex13 = 13;

    public static final int styleableSetEighteenthIndex14 = 14;

    public static final int styleableSetEighteenthIndex15 = 15;

    public static final int styleableSetEighteenthIndex16 = 16;

    /**
     * The Eighteenth run jumps from 16 to 19: Index16 reads 2130969495, Index19 reads 2130969601
     * and Index20 reads 2130969602, the last of the 21 elements.
     */
    public static final int styleableSetEighteenthIndex19 = 19;

    public static final int styleableSetEighteenthIndex20 = 20;

    public static final int styleableSetNineteenthIndex0 = 0;

    public static final int styleableSetNineteenthIndex1 = 1;

    public static final int styleableSetNineteenthIndex2 = 2;

    /**
     * Numbering for the Twentieth set starts at 1, not 0, so the element at position 0 (16843277)
     * has no named index, and Index1 reads 2130968958. A second jump follows Index4: position 5
     * holds 2130969418, while Index6 reads 2130969484.
     */
    public static final int styleableSetTwentiethIndex1 = 1;

    public static final int styleableSetTwentiethIndex2 = 2;

    public static final int styleableSetTwentiethIndex3 = 3;

    public static final int styleableSetTwentiethIndex4 = 4;

    public static final int styleableSetTwentiethIndex6 = 6;

    public static final int styleableSetTwentiethIndex7 = 7;

    public static final int styleableSetTwentiethIndex8 = 8;

    public static final int styleableSetTwentiethIndex9 = 9;

    public static final int styleableSetTwentyFirstIndex0 = 0;

    public static final int styleableSetTwentyFirstIndex1 = 1;

    public static final int styleableSetTwentyFirstIndex2 = 2;

    public static final int styleableSetTwentyFirstIndex3 = 3;

    public static final int styleableSetTwentyFirstIndex4 = 4;

    public static final int styleableSetTwentyFirstIndex5 = 5;

    public static final int styleableSetTwentyFirstIndex6 = 6;

    public static final int styleableSetTwentyFirstIndex7 = 7;

    public static final int styleableSetTwentyFirstIndex8 = 8;

    public static final int styleableSetTwentyFirstIndex9 = 9;

    public static final int styleableSetTwentySecondIndex0 = 0;

    public static final int styleableSetTwentySecondIndex1 = 1;

    public static final int styleableSetTwentyThirdIndex0 = 0;

    public static final int styleableSetTwentyThirdIndex1 = 1;

    public static final int styleableSetTwentyFourthIndex0 = 0;

    public static final int styleableSetTwentyFourthIndex1 = 1;

    /**
     * The Twenty-fifth and Twenty-sixth sets each have three elements and agree at positions 1 and
     * 2 (16844159 and 2130969272) but differ at 0. Their Index0 constants are both 0, yet they
     * read different values.
     */
    public static final int styleableSetTwentyFifthIndex0 = 0;

    public static final int styleableSetTwentyFifthIndex1 = 1;

    public static final int styleableSetTwentyFifthIndex2 = 2;

    public static final int styleableSetTwentySixthIndex0 = 0;

    public static final int styleableSetTwentySixthIndex1 = 1;

    public static final int styleableSetTwentySixthIndex2 = 2;

    public static final int styleableSetTwentySeventhIndex0 = 0;

    public static final int styleableSetTwentySeventhIndex1 = 1;

    public static final int styleableSetTwentySeventhIndex2 = 2;

    /**
     * Eleven constants cover all eleven elements of styleableSetTwentyEighth. Index8 reads
     * 2130969176, the same value held at position 9 of styleableSetTwentyFirst, another case where
     * equal values get different indices.
     */
    public static final int styleableSetTwentyEighthIndex0 = 0;

    public static final int styleableSetTwentyEighthIndex1 = 1;

    public static final int styleableSetTwentyEighthIndex2 = 2;

    public static final int styleableSetTwentyEighthIndex3 = 3;

    public static final int styleableSetTwentyEighthIndex4 = 4;

    public static final int styleableSetTwentyEighthIndex5 = 5;

    public static final int styleableSetTwentyEighthIndex6 = 6;

    public static final int styleableSetTwentyEighthIndex7 = 7;

    public static final int styleableSetTwentyEighthIndex8 = 8;

    public static final int styleableSetTwentyEighthIndex9 = 9;

    public static final int styleableSetTwentyEighthIndex10 = 10;

    public static final int styleableSetTwentyNinthIndex0 = 0;

    public static final int styleableSetThirtiethIndex0 = 0;

    /**
     * Ten constants match the ten elements of styleableSetThirtyFirst one for one; Index9 reads
     * the last, 2130968922.
     */
    public static final int styleableSetThirtyFirstIndex0 = 0;

    public static final int styleableSetThirtyFirstIndex1 = 1;

    public static final int styleableSetThirtyFirstIndex2 = 2;

    public static final int styleableSetThirtyFirstIndex3 = 3;

    public static final int styleableSetThirtyFirstIndex4 = 4;

    public static final int styleableSetThirtyFirstIndex5 = 5;

    public static final int styleableSetThirtyFirstIndex6 = 6;

    public static final int styleableSetThirtyFirstIndex7 = 7;

    public static final int styleableSetThirtyFirstIndex8 = 8;

    public static final int styleableSetThirtyFirstIndex9 = 9;

    public static final int styleableSetThirtySecondIndex0 = 0;

    public static final int styleableSetThirtySecondIndex1 = 1;

    public static final int styleableSetThirtySecondIndex2 = 2;

    public static final int styleableSetThirtySecondIndex3 = 3;

    public static final int styleableSetThirtySecondIndex4 = 4;

    public static final int styleableSetThirtySecondIndex5 = 5;

    public static final int styleableSetThirtySecondIndex6 = 6;

    /**
     * The Thirty-second run skips positions 7 and 8, which hold 2130969513 and 2130969516; Index9
     * reads 2130969601 and Index10 reads the final element, 2130969602.
     */
    public static final int styleableSetThirtySecondIndex9 = 9;

    public static final int styleableSetThirtySecondIndex10 = 10;

    public static final int styleableSetThirtyThirdIndex0 = 0;

    public static final int styleableSetThirtyThirdIndex1 = 1;

    public static final int styleableSetThirtyThirdIndex2 = 2;

    public static final int styleableSetThirtyThirdIndex3 = 3;

    public static final int styleableSetThirtyThirdIndex4 = 4;

    public static final int styleableSetThirtyThirdIndex5 = 5;

    public static final int styleableSetThirtyThirdIndex6 = 6;

    public static final int styleableSetThirtyThirdIndex7 = 7;

    /**
     * Every one of the 26 positions of styleableSetThirtyFourth has a constant. Index22 reads
     * 2130969641 and Index23 reads 2130969643: the positions are consecutive even though the
     * stored values are not.
     */
    public static final int styleableSetThirtyFourthIndex0 = 0;

    public static final int styleableSetThirtyFourthIndex1 = 1;

    public static final int styleableSetThirtyFourthIndex2 = 2;

    public static final int styleableSetThirtyFourthIndex3 = 3;

    public static final int styleableSetThirtyFourthIndex4 = 4;

    public static final int styleableSetThirtyFourthIndex5 = 5;

    public static final int styleableSetThirtyFourthIndex6 = 6;

    public static final int styleableSetThirtyFourthIndex7 = 7;

    public static final int styleableSetThirtyFourthIndex8 = 8;

    public static final int styleableSetThirtyFourthIndex9 = 9;

    public static final int styleableSetThirtyFourthIndex10 = 10;

    public static final int styleableSetThirtyFourthIndex11 = 11;

    public static final int styleableSetThirtyFourthIndex12 = 12;

    public static final int styleableSetThirtyFourthIndex13 = 13;

    public static final int styleableSetThirtyFourthIndex14 = 14;

    public static final int styleableSetThirtyFourthIndex15 = 15;

    public static final int styleableSetThirtyFourthIndex16 = 16;

    public static final int styleableSetThirtyFourthIndex17 = 17;

    public static final int styleableSetThirtyFourthIndex18 = 18;

    public static final int styleableSetThirtyFourthIndex19 = 19;

    public static final int styleableSetThirtyFourthIndex20 = 20;

    public static final int styleableSetThirtyFourthIndex21 = 21;

    public static final int styleableSetThirtyFourthIndex22 = 22;

    public static final int styleableSetThirtyFourthIndex23 = 23;

    public static final int styleableSetThirtyFourthIndex24 = 24;

    public static final int styleableSetThirtyFourthIndex25 = 25;

    public static final int styleableSetThirtyFifthIndex0 = 0;

    public static final int styleableSetThirtyFifthIndex1 = 1;

    public static final int styleableSetThirtyFifthIndex2 = 2;

    public static final int styleableSetThirtyFifthIndex3 = 3;

    public static final int styleableSetThirtyFifthIndex4 = 4;

    public static final int styleableSetThirtyFifthIndex5 = 5;

    public static final int styleableSetThirtyFifthIndex6 = 6;

    public static final int styleableSetThirtyFifthIndex7 = 7;

    public static final int styleableSetThirtyFifthIndex8 = 8;

    public static final int styleableSetThirtyFifthIndex9 = 9;

    public static final int styleableSetThirtyFifthIndex10 = 10;

    /**
     * Past Index10 the Thirty-fifth constants name only positions 12 and 14 of the 16-element
     * array: Index10 reads 16843692, Index12 reads 2130969082 and Index14 reads 2130969651.
     */
    public static final int styleableSetThirtyFifthIndex12 = 12;

    public static final int styleableSetThirtyFifthIndex14 = 14;

    public static final int styleableSetThirtySixthIndex0 = 0;

    public static final int styleableSetThirtySeventhIndex0 = 0;

    public static final int styleableSetThirtySeventhIndex1 = 1;

    public static final int styleableSetThirtySeventhIndex2 = 2;

    public static final int styleableSetThirtySeventhIndex3 = 3;

    public static final int styleableSetThirtySeventhIndex4 = 4;

    public static final int styleableSetThirtySeventhIndex5 = 5;

    public static final int styleableSetThirtySeventhIndex6 = 6;

    public static final int styleableSetThirtySeventhIndex7 = 7;

    public static final int styleableSetThirtySeventhIndex8 = 8;

    public static final int styleableSetThirtySeventhIndex9 = 9;

    public static final int styleableSetThirtySeventhIndex10 = 10;

    public static final int styleableSetThirtySeventhIndex11 = 11;

    public static final int styleableSetThirtySeventhIndex12 = 12;

    public static final int styleableSetThirtySeventhIndex13 = 13;

    public static final int styleableSetThirtySeventhIndex14 = 14;

    public static final int styleableSetThirtySeventhIndex15 = 15;

    public static final int styleableSetThirtySeventhIndex16 = 16;

    public static final int styleableSetThirtySeventhIndex17 = 17;

    public static final int styleableSetThirtySeventhIndex18 = 18;

    public static final int styleableSetThirtySeventhIndex19 = 19;

    public static final int styleableSetThirtySeventhIndex20 = 20;

    public static final int styleableSetThirtySeventhIndex21 = 21;

    public static final int styleableSetThirtySeventhIndex22 = 22;

    public static final int styleableSetThirtySeventhIndex23 = 23;

    public static final int styleableSetThirtySeventhIndex24 = 24;

    public static final int styleableSetThirtySeventhIndex25 = 25;

    public static final int styleableSetThirtySeventhIndex26 = 26;

    public static final int styleableSetThirtySeventhIndex27 = 27;

    public static final int styleableSetThirtySeventhIndex28 = 28;

    public static final int styleableSetThirtySeventhIndex29 = 29;

    public static final int styleableSetThirtySeventhIndex30 = 30;

    public static final int styleableSetThirtySeventhIndex31 = 31;

    public static final int styleableSetThirtySeventhIndex32 = 32;

    public static final int styleableSetThirtySeventhIndex33 = 33;

    public static final int styleableSetThirtySeventhIndex34 = 34;

    public static final int styleableSetThirtySeventhIndex35 = 35;

    public static final int styleableSetThirtySeventhIndex36 = 36;

    public static final int styleableSetThirtySeventhIndex37 = 37;

    public static final int styleableSetThirtySeventhIndex38 = 38;

    public static final int styleableSetThirtySeventhIndex39 = 39;

    public static final int styleableSetThirtySeventhIndex40 = 40;

    public static final int styleableSetThirtySeventhIndex41 = 41;

    public static final int styleableSetThirtySeventhIndex42 = 42;

    public static final int styleableSetThirtySeventhIndex43 = 43;

    public static final int styleableSetThirtySeventhIndex44 = 44;

    public static final int styleableSetThirtySeventhIndex45 = 45;

    public static final int styleableSetThirtySeventhIndex46 = 46;

    public static final int styleableSetThirtySeventhIndex47 = 47;

    public static final int styleableSetThirtySeventhIndex48 = 48;

    public static final int styleableSetThirtySeventhIndex49 = 49;

    public static final int styleableSetThirtySeventhIndex50 = 50;

    public static final int styleableSetThirtySeventhIndex51 = 51;

    public static final int styleableSetThirtySeventhIndex52 = 52;

    public static final int styleableSetThirtySeventhIndex53 = 53;

    public static final int styleableSetThirtySeventhIndex54 = 54;

    /**
     * Numbering jumps from 54 to 57 in the 65-element styleableSetThirtySeventh. Index54 reads
     * 2130969475, Index57 reads 2130969587 and Index64 reads the last element, 2130969612;
     * positions 55 and 56 hold 2130969513 and 2130969516.
     */
    public static final int styleableSetThirtySeventhIndex57 = 57;

    public static final int styleableSetThirtySeventhIndex58 = 58;

    public static final int styleableSetThirtySeventhIndex59 = 59;

    public static final int styleableSetThirtySeventhIndex60 = 60;

    public static final int styleableSetThirtySeventhIndex61 = 61;

    public static final int styleableSetThirtySeventhIndex62 = 62;

    public static final int styleableSetThirtySeventhIndex63 = 63;

    public static final int styleableSetThirtySeventhIndex64 = 64;

    /**
     * Three constants for the three elements of styleableSetThirtyEighth, the last set declared.
     */
    public static final int styleableSetThirtyEighthIndex0 = 0;

    public static final int styleableSetThirtyEighthIndex1 = 1;

    public static final int styleableSetThirtyEighthIndex2 = 2;

    /**
     * Each array field is final only as a reference: its elements live in one array object that
     * every reader shares. Values stay in ascending order, and an index constant points at a
     * position, so inserting a value shifts the ones after it. Putting a new value at position 3
     * here would move 2130969005 to 4, and every styleableSetFirstIndexN with N of 3 or more would
     * need raising by one.
     */
    public static final int[] styleableSetFirst = new int[] {16842964, 16843919, 16844096, 2130969005, 2130969029, 2130969268, 2130969269, 2130969599};

    public static final int[] styleableSetSecond = new int[] {2130969263, 2130969264};

    public static final int[] styleableSetThird = new int[] {2130968658, 2130968668, 2130968670, 2130969120, 2130969349, 2130969420, 2130969777};

    public static final int[] styleableSetFourth = new int[] {2130969156};

    /**
     * Eighteen elements, but the named indices reach only position 16 (2130969513), so the final
     * entry, 2130969516 at position 17, can be read only by number.
     */
    public static final int[] styleableSetFifth = new int[] {16843039, 16843840, 2130968666, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130969097, 2130969432, 2130969434, 2130969435, 2130969438, 2130969513, 2130969516};

    /**
     * Forty-two elements, the range named by styleableSetSixthIndex0 to Index41. The first seven
     * are the values below 17,000,000, so Index7 is the first to read a value above 2,130,000,000,
     * namely 2130968799.
     */
    public static final int[] styleableSetSixth = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968799, 2130968800, 2130968803, 2130968804, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968821, 2130968822, 2130968823, 2130968825, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969018, 2130969109, 2130969123, 2130969127, 2130969495, 2130969513, 2130969516, 2130969548, 2130969676, 2130969680};

    public static final int[] styleableSetSeventh = new int[] {2130968797, 2130968817, 2130968818, 2130968819, 2130969511, 2130969556, 2130969557};

    public static final int[] styleableSetEighth = new int[] {2130968843, 2130968846};

    public static final int[] styleableSetNinth = new int[] {2130968844, 2130969341, 2130969512};

    public static final int[] styleableSetTenth = new int[] {2130968858, 2130968859, 2130968908, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969040, 2130969093, 2130969353, 2130969502, 2130969504, 2130969600, 2130969701, 2130969703, 2130969704, 2130969717};

    public static final int[] styleableSetEleventh = new int[] {2130969199, 2130969200};

    public static final int[] styleableSetTwelfth = new int[] {2130968675, 2130968676};

    /**
     * Starts with 16842766, the same first element as styleableSetThirtySeventh, so Index0 of
     * either set reads that value.
     */
    public static final int[] styleableSetThirteenth = new int[] {16842766, 2130968666, 2130968667, 2130968686, 2130968705, 2130968713, 2130968719, 2130969005, 2130969018, 2130969046, 2130969047, 2130969109, 2130969121, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969351, 2130969477, 2130969495, 2130969513, 2130969516, 2130969548, 2130969772};

    /**
     * Its only element, 2130968675, is also at position 0 of styleableSetTwelfth, so the two
     * Index0 constants read the same value.
     */
    public static final int[] styleableSetFourteenth = new int[] {2130968675};

    public static final int[] styleableSetFifteenth = new int[] {2130969170, 2130969273};

    public static final int[] styleableSetSixteenth = new int[] {16843017, 16843264, 2130969094};

    public static final int[] styleableSetSeventeenth = new int[] {16843296};

    public static final int[] styleableSetEighteenth = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968917, 2130969005, 2130969122, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129, 2130969495, 2130969513, 2130969516, 2130969601, 2130969602};

    public static final int[] styleableSetNineteenth = new int[] {2130968796, 2130969511, 2130969557};

    public static final int[] styleableSetTwentieth = new int[] {16843277, 2130968958, 2130968959, 2130968960, 2130968961, 2130969418, 2130969484, 2130969797, 2130969798, 2130969799};

    public static final int[] styleableSetTwentyFirst = new int[] {16843191, 16843192, 16843193, 16843194, 2130969154, 2130969163, 2130969164, 2130969171, 2130969172, 2130969176};

    public static final int[] styleableSetTwentySecond = new int[] {2130968723, 2130969773};

    /**
     * Holds the same two values in the same order as styleableSetTwentySecond. Each initializer
     * creates its own array, though, so the two fields are separate objects and comparing them
     * with == gives false.
     */
    public static final int[] styleableSetTwentyThird = new int[] {2130968723, 2130969773};

    /**
     * The pair 2130969513, 2130969516 recurs at different positions: 0–1 here, 16–17 in Fifth,
     * 37–38 in Sixth, 22–23 in Thirteenth, 17–18 in Eighteenth, 7–8 in Thirty-second and 55–56 in
     * Thirty-seventh. A lookup must therefore use the index constant of the array it reads.
     */
    public static final int[] styleableSetTwentyFourth = new int[] {2130969513, 2130969516};

    public static final int[] styleableSetTwentyFifth = new int[] {16843958, 16844159, 2130969272};

    public static final int[] styleableSetTwentySixth = new int[] {16842804, 16844159, 2130969272};

    public static final int[] styleableSetTwentySeventh = new int[] {2130969412, 2130969606, 2130969702};

    public static final int[] styleableSetTwentyEighth = new int[] {2130968666, 2130969005, 2130969153, 2130969158, 2130969159, 2130969162, 2130969174, 2130969175, 2130969176, 2130969184, 2130969357};

    public static final int[] styleableSetTwentyNinth = new int[] {2130969341};

    public static final int[] styleableSetThirtieth = new int[] {2130968682};

    public static final int[] styleableSetThirtyFirst = new int[] {2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};

    public static final int[] styleableSetThirtySecond = new int[] {2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969513, 2130969516, 2130969601, 2130969602};

    public static final int[] styleableSetThirtyThird = new int[] {16843039, 2130968612, 2130968640, 2130968663, 2130968666, 2130968667, 2130969005, 2130969347};

    public static final int[] styleableSetThirtyFourth = new int[] {2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969643, 2130969644, 2130969645};

    public static final int[] styleableSetThirtyFifth = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969082, 2130969091, 2130969651, 2130969679};

    public static final int[] styleableSetThirtySixth = new int[] {2130969677};

    /**
     * At 65 elements this is the largest set, and its Index64 is the highest index constant in the
     * class.
     */
    public static final int[] styleableSetThirtySeventh = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969030, 2130969104, 2130969105, 2130969106, 2130969107, 2130969114, 2130969115, 2130969116, 2130969117, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969459, 2130969460, 2130969461, 2130969473, 2130969474, 2130969475, 2130969513, 2130969516, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969610, 2130969611, 2130969612};

    /**
     * Its first element, 16842804, also opens styleableSetSixth and styleableSetTwentySixth, yet
     * each of those arrays has its own Index0 constant to read it.
     */
    public static final int[] styleableSetThirtyEighth = new int[] {16842804, 2130969016, 2130969017};
}
