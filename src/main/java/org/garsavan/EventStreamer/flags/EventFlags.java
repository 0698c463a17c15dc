/*
 * Holds a fixed set of event flags packed into two int words, with each enum constant naming its
 * word and bit mask. A flag set is built from a caller's array and copied both in and out, so
 * outside code never shares the internal array. Queries test bits against these masks, and
 * equality and hashing both work on the two words alone.
 */
package org.garsavan.EventStreamer.flags;

import java.util.Arrays;

public class EventFlags {

    // Event flags are held in two int words; each flag names the word
    // it lives in and its bit mask within that word.

    private int[] words = new int[2];

    /**
     * Word 0 uses all 32 bits, up to the sign bit, while word 1 uses the low 23; every word index
     * must be 0 or 1 to address the array.
     */
    public enum EventFlag {
        ACCEPTED                            (  0,          1 ),
        UNPROCESSED                         (  0,          2 ),
        AUTOMATICALLY_PROCESSED             (  0,          4 ),
        MANUALLY_PROCESSED                  (  0,       0x8  ),
        TEST_EVENT                          (  0,       0x10 ),
        BLAST                               (  0,       0x20 ),
        MOMENT_TENSOR                       (  0,       0x40 ),
        CONTINUOUS                          (  0,      0x80  ),
        BLOCK                               (  0,      0x100 ),
        REPROCESS                           (  0,      0x200 ),
        RELOCATE                            (  0,      0x400 ),
        MANUALLY_ASSOCIATED                 (  0,      0x800 ),
        MULTI_EVENT                         (  0,     0x1000 ),
        ADV_AUTOPROC                        (  0,     0x2000 ),
        TAP_EVENT                           (  0,     0x4000 ),
        BLAST_DISCRIMINATION_DONE           (  0,     0x8000 ),
        QC_DONE                             (  0,    0x10000 ),
        PRACTISE_EVENT                      (  0,    0x20000 ),
        SIGNIFICANT_EVENT                   (  0,    0x40000 ),
        EXPERT_PROCESSED                    (  0,    0x80000 ),
        IMS_PROCESSED                       (  0,   0x100000 ),
        CANDIDATE_LARGE_EVENT               (  0,   0x200000 ),
        NOT_READY_FOR_DISPATCH              (  0,   0x400000 ),
        HYBRID_ASSOCIATION                  (  0,   0x800000 ),
        HYBRID_ASSOCIATION_MIX              (  0,  0x1000000 ),
        SYNTHETIC_EVENT                     (  0,  0x2000000 ),
        CANDIDATE_EVENT                     (  0,  0x4000000 ),
        CANDIDATE_BLAST                     (  0,  0x8000000 ),
        CANDIDATE_NOISE                     (  0, 0x10000000 ),
        OVERWRITE_CUSTOMER                  (  0, 0x20000000 ),
        HIGH_PRIORITY_EVENT                 (  0, 0x40000000 ),
        /**
         * Mask 0x80000000 is a negative int, but bit tests still work because they only compare
         * the AND result with zero.
         */
        MANUALLY_ASSOCIATED_PART            (  0, 0x80000000 ),
        READY_FOR_REVIEW                    (  1,          1 ),
        REVIEWED                            (  1,          2 ),
        ADV_AUTOPROC_EVALUATED              (  1,          4 ),
        BATCH_MANUALLY_ASSOCIATED           (  1,          8 ),
        REASSOCIATED                        (  1,       0x10 ),
        TRIGGERS_REORDERED                  (  1,       0x20 ),
        POST_PICKED                         (  1,       0x40 ),
        MULTI_GROUP_ASSOCIATION             (  1,      0x80  ),
        PROCESSING_CONFIRMED                (  1,      0x100 ),
        PROCESSING_SHUFFLED                 (  1,      0x200 ),
        IMS_SEISMOLOGIST                    (  1,      0x400 ),
        POTENTIAL_UNRELIABLE_PROCESSING     (  1,      0x800 ),
        CLASSIFICATION_CALIBRATION_NORMAL   (  1,     0x1000 ),
        CLASSIFICATION_CALIBRATION_BLAST    (  1,     0x2000 ),
        CLASSIFICATION_CALIBRATION_OREPASSNOISE(  1,  0x4000 ),
        ASSOCIATION_WITH_SPATIAL_EXCLUSION_RADIUS(1,  0x8000 ),
        DO_NOT_MANUALLY_PROCESS               (  1, 0x10000  ),
        DO_NOT_AUTOMATICALLY_PROCESS          (  1, 0x20000  ),
        OREPASS_NOISE                         (  1, 0x40000  ),
        POST_ASSOCIATED                       (  1, 0x80000  ),
        GOLDEN_ASSOCIATED                     (  1,0x100000  ),
        CLASSIFICATION_OREPASSNOISE           (  1,0x200000  ),
        BATCH_PROCESSED                       (  1, 0x400000 ),
        ;

        private final int word;
        private final int mask;

        private EventFlag (int word, int mask) {
            this.word = word;
            this.mask = mask;
        }

        public int getWord() {
            return this.word;
        }

        public int getMask() {
            return this.mask;
        }
    }

    /**
     * copyOfRange always yields exactly two words: a shorter array is padded with zeros, a longer
     * one is cut to its first two, and a null array throws NullPointerException.
     */
    public EventFlags (int[] words) {
        this.words = Arrays.copyOfRange (words, 0, 2);
    }

    /**
     * Returns a fresh copy, so changes made by the caller leave this flag set untouched.
     */
    public int[] getWords() {
        return Arrays.copyOfRange (this.words, 0, 2);
    }

    /**
     * True only when every given flag is set; with no arguments the loop never runs and the result
     * is true. With words {0x6, 0}, UNPROCESSED with AUTOMATICALLY_PROCESSED is true (0x6&2 and
     * 0x6&4 are nonzero), but adding ACCEPTED gives false since 0x6&1 is 0.
     */
    public boolean hasFlags (EventFlag... flags) {
        for (EventFlag flag: flags) {
            int flagsWord = this.words[flag.getWord()];
            if ((flagsWord & flag.getMask()) == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isAutomaticallyProcessed() {
        return this.hasFlags (EventFlag.AUTOMATICALLY_PROCESSED);
    }

    public boolean isBlast() {
        return this.hasFlags (EventFlag.BLAST);
    }

    public boolean isManuallyProcessed() {
        return this.hasFlags (EventFlag.MANUALLY_PROCESSED);
    }

    public boolean equals (Object o) {
        // instanceof is false for null, so a null argument returns false without a separate check.
        if (! (o instanceof EventFlags)) {
            return false;
        }

        EventFlags ef = (EventFlags) o;
        return Arrays.equals (this.words, ef.words);
    }

    /**
     * Adds the two words in a long and casts to int, which keeps the low 32 bits of the sum; equal
     * word arrays always give equal sums, so this agrees with equals, while {1,2} and {2,1} share
     * hash 3.
     */
    public int hashCode() {
        long sum = 0;
        for (int i = 0; i < 2; i++) {
            sum += this.words[i];
        }
        return (int) sum;
    }

}
